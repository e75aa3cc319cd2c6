package app.scanner.injection;

import app.lines.DocumentScanner;

import com.ralmetia.scanner.controllers.CameraActivity;

public abstract class CameraActivityInjector {
    /**
     * Replaces documentDetector on each call; null is stored as given.
     */
    public static void injectDocumentDetector(CameraActivity cameraActivity, DocumentScanner documentDetector) {
        cameraActivity.documentDetector = documentDetector;
    }
}
