package com.bellaza.crazydialect.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: sets the layout of setLayout(), then runs initView(), init() and initData() in that order.
 */
public abstract class BaseAty extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        initView();
        init();
        initData();
    }

    protected abstract int setLayout();

    protected void initView() {
    }

    protected void init() {
    }

    protected void initData() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T fvbi(int id) {
        return (T) findViewById(id);
    }
}
