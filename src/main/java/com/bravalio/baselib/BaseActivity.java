package com.bravalio.baselib;

import android.app.Activity;

/**
 * 基础模块的Activity基类
 */
public class BaseActivity extends Activity {
}
