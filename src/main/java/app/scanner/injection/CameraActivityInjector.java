package app.scanner.injection;

import app.lines.DocumentScanner;

import com.ralmetia.scanner.controllers.CameraActivity;

public abstract class CameraActivityInjector {
    /**
     * Replaces documentScanner on each call; null is stored as given.
     */
    public static void injectCameraController(CameraActivity cameraActivity, DocumentScanner cameraController) {
        cameraActivity.documentDetector = cameraController;
    }
}
