/*
 * Shows CPU and GPU information. A fragment-scoped CpuViewModel supplies two item lists, each
 * observed into its own InfoAdapter. The GPU vendor and renderer strings come from a
 * GLSurfaceView. Once its surface and GL context exist, its renderer reads them, adds the OpenGL
 * version and GPU frequency range, and hands a GpuInfo to the view model. onResume and onPause
 * start and stop both the view model's updates and the GL view.
 */
package com.cytera.txtoolbox.device.soc;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SocFragmentBinding;
import app.sysinfo.DeviceInfo;
import app.util2.Logger;

import com.mopub.mobileads.MoPubView;
import com.cytera.txtoolbox.main.AdFragment;
import com.cytera.txtoolbox.main.InfoAdapter;

import device.cpu.CpuInfo;
import device.cpu.CpuViewModel;
import device.cpu.GpuInfo;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SocFragment extends AdFragment {
    private CpuViewModel socViewModel;
    private InfoAdapter cpuAdapter;
    private InfoAdapter gpuAdapter;
    private MoPubView adView;
    private GLSurfaceView glSurfaceView;

    // The GPU strings can only be read once a GL context exists.
    private final GLSurfaceView.Renderer renderer = new GLSurfaceView.Renderer() {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // The clear color has zero alpha, so cleared frames are fully transparent.
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            String glVendor = gl.glGetString(GL10.GL_VENDOR);
            String glRenderer = gl.glGetString(GL10.GL_RENDERER);
            String glVersion = DeviceInfo.getOpenGLVersion(requireContext());

            String gpuFreq = CpuInfo.getGpuFreqRangeMhz();

            // Called from the rendering thread. It runs again whenever a new surface and context
            // are created, for example after the GL view loses its context across a pause and
            // resume.
            socViewModel.setGPUInfo(new GpuInfo(glVendor, glRenderer, glVersion, gpuFreq));
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {}

        @Override
        public void onDrawFrame(GL10 gl) {
            // Only clears each frame. Nothing else is drawn.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }
    };

    public SocFragment() {
        super();
    }

    private void setupViews(SocFragmentBinding binding) {
        adView = binding.moPubView;

        glSurfaceView = binding.glSurfaceView;
        // setRenderer starts the view's rendering thread and may be called only once per
        // GLSurfaceView. That holds here because each call to onCreateView inflates a new
        // GLSurfaceView.
        glSurfaceView.setRenderer(renderer);

        cpuAdapter = new InfoAdapter(requireContext());
        binding.rvCpu.setAdapter(cpuAdapter);

        gpuAdapter = new InfoAdapter(requireContext());
        binding.rvGpu.setAdapter(gpuAdapter);

        // Logs the id of the thread running setup, which is the main thread here.
        Logger.debug(this, "UI Thread:" + Thread.currentThread().getId());
    }

    private void submitCpuList(List socInfoItems) {
        cpuAdapter.submitList(socInfoItems);
    }

    private void submitGpuList(List socInfoItems) {
        gpuAdapter.submitList(socInfoItems);
    }

    private void observeSocData(@NonNull CpuViewModel socViewModel) {
        socViewModel.getCPUItems().observe(getViewLifecycleOwner(), this::submitCpuList);
        socViewModel.getGPUItems().observe(getViewLifecycleOwner(), this::submitGpuList);
    }

    @Nullable
    @Override
    public MoPubView getAdView() {
        return adView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        socViewModel = new ViewModelProvider(this).get(CpuViewModel.class);
        SocFragmentBinding binding = SocFragmentBinding.inflate(inflater);
        binding.setViewModel(socViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        setupViews(binding);
        observeSocData(socViewModel);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Updates stop before the GL view pauses, and onResume restarts both.
        socViewModel.stopUpdate();
        // GLSurfaceView expects the host's onPause and onResume to be forwarded to it. This pauses
        // the rendering thread and may release the GL context.
        glSurfaceView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        socViewModel.startUpdate();
        glSurfaceView.onResume();
    }
}
