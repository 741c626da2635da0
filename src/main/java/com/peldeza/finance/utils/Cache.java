/*
 * A lazily created, process-wide singleton that holds the session AES key and the server key bean.
 * Callers store both through the setters and read the AES key back through instance().
 */
package com.peldeza.finance.utils;

import com.peldeza.finance.bean.KeyBean;

/**
 * 内存缓存：服务器RSA公钥和本次会话的AES密钥
 */
public class Cache {
    private static Cache instance;
    private String aesKey;
    private KeyBean keyBean;

    private Cache() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized Cache instance() {
        if (instance == null) {
            instance = new Cache();
        }
        return instance;
    }

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public void setKeyBean(KeyBean keyBean) {
        this.keyBean = keyBean;
    }
}
