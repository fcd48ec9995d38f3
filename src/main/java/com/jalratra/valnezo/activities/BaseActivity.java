package com.jalratra.valnezo.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import np.NPFog;

/**
 * Every subclass that keeps this onCreate gets the same fixed layout.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the layout id is stored encoded and decoded at runtime
        setContentView(NPFog.d(2125759392));
    }
}
