package com.peldeza.finance.bean;

/**
 * 与 ErrorBean 同为顶层 {statusCode, message}
 */
public class MDSuccessBean extends ErrorBean {
}
