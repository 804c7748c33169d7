package com.linktech.linksmspayment.utiltools;

/** Stand-in for China Unicom's payment SDK: the request code its payment result comes back with. */
public class ResourceTool {
    public static final int SDK_DATA_REQ = 1001;
}
