/*
 * Holds a bucket name plus an access key id, key secret and security token, each read through its
 * own getter; nothing in the class assigns or checks them.
 */
package com.norlabex.rabbit.model;

import java.io.Serializable;

public class OssBean implements Serializable {

    private String bucket;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getBucket() {
        return bucket;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
