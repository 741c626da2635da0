/*
 * Carries a session id and a public key split into modulus and exponent strings, which must become
 * numbers before use.
 */
package com.peldeza.finance.bean;

/**
 * RSA 公钥，modulus/exponent 为十六进制
 */
public class KeyBean {
    /**
     * The session id sits at the top level, beside result rather than inside it.
     */
    private String jsessionid;
    private ResultBean result;

    public String getJsessionid() {
        return jsessionid;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String modulus;
        private String exponent;

        public String getModulus() {
            return modulus;
        }

        public String getExponent() {
            return exponent;
        }
    }
}
