// Stand-in for the Google VR SDK's video widget listener (com.google.vr.sdk.widgets.video),
// which no registry serves: empty callbacks for the app to override.
package com.google.vr.sdk.widgets.video;

public class VrVideoEventListener {
    public void onLoadSuccess() {}
    public void onLoadError(String errorMessage) {}
    public void onClick() {}
    public void onNewFrame() {}
    public void onCompletion() {}
}
