package com.jalratra.valnezo.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.CameraBinding;

import com.jalratra.valnezo.R;

/** The camera screen: the preview with the stamp overlay and the camera controls. */
public final class MainActivity extends AppCompatActivity {
    private CameraBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CameraBinding.bind(getLayoutInflater().inflate(R.layout.camera, null));
        setContentView(binding.getRoot());
        binding.cameraView.setLifecycleOwner(this);
    }
}
