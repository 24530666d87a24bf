package com.norlabex.rabbit.utils;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.norlabex.rabbit.model.OssBean;
import com.norlabex.rabbit.network.Session;
import com.norlabex.rabbit.network.Urls;

/**
 * Builds the OSS client for uploads from the STS credentials Session keeps. The endpoint is the
 * backend's address (Urls, which the system property "rabbit.host" overrides), which takes the
 * uploaded objects and serves them back at the public URL the client gives for them.
 */
public class OSSClientUtil {

    public static OSSClient getOSSClient(Context context) {
        OssBean ossAuth = Session.getSession().getOssAuth();
        String accessKeyId = "";
        String accessKeySecret = "";
        String securityToken = "";
        if (ossAuth != null) {
            accessKeyId = String.valueOf(ossAuth.getAccessKeyId());
            accessKeySecret = ossAuth.getAccessKeySecret();
            securityToken = ossAuth.getSecurityToken();
        }
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        String endpoint = endpoint();
        Uri uri = Uri.parse(endpoint);
        // An endpoint given by IP address gets its Host header from this setting.
        conf.setIpWithHeader(uri.getPort() > 0 ? uri.getHost() + ":" + uri.getPort() : uri.getHost());
        return new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf) {
            /**
             * The served address of an uploaded object: the SDK's own form drops the endpoint's
             * port, so it is built here from the whole endpoint.
             */
            @Override
            public String presignPublicObjectURL(String bucketName, String objectKey) {
                return endpoint + "/" + bucketName + "/" + Uri.encode(objectKey, "/");
            }
        };
    }

    private static String endpoint() {
        String url = Urls.HOST_TEST.getUrl();
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
