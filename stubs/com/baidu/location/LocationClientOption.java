// Stand-in for the Baidu location SDK's option class (com.baidu.location), which no registry
// serves. The stand-in service reads Android's last known fix, so there is nothing to set.
package com.baidu.location;

public class LocationClientOption {
}
