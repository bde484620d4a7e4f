// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud), which no registry serves:
// this device's installation, with a random id that stays the same for the process.
package com.avos.avoscloud;

import java.util.UUID;

public class AVInstallation {
    private static AVInstallation current;
    private final String installationId = UUID.randomUUID().toString().replace("-", "");

    public static synchronized AVInstallation getCurrentInstallation() {
        if (current == null) {
            current = new AVInstallation();
        }
        return current;
    }

    public String getInstallationId() {
        return installationId;
    }
}
