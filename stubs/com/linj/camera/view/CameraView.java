// Stand-in for the linj camera library's CameraView used by this app: only its flash modes.
package com.linj.camera.view;

public class CameraView {

    public enum FlashMode {
        ON, OFF, AUTO, TORCH
    }
}
