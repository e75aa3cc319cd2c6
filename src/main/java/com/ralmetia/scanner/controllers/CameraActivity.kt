/*
 * Shows a live camera preview with a transparent overlay that outlines the document corners found
 * in each frame, and takes a still picture on request. Once camera permission is held, onCreate
 * fills a FrameLayout with the overlay surface, the camera preview surface and a hidden image
 * view. Preview's surface callbacks open the camera, choose sizes and orientation, and pass each
 * frame through toGrayMat and documentDetector.scan. The corners are then scaled to view pixels
 * and drawn by DocumentDetectorPreview. Both inner classes share the activity's camera and
 * previewing fields: releaseCamera nulls one and clears the other, and focusOrCapture reads
 * previewing to choose between focusing, capturing and restarting.
 */
package com.ralmetia.scanner.controllers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.PorterDuff
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.config.keys.BooleanPreference
import app.di.ScreenVisitor
import app.graphql.ResourceIds2
import app.lines.DebugUtil.Companion.DebugType
import app.lines.DocumentScanner
import app.ui4.LabeledProgressDialog
import app.util.showLongToast
import org.opencv.android.Utils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import java.io.IOException

/**
 * Registered as a SensorEventListener from onResume to onPause; both sensor callbacks are empty.
 */
class CameraActivity : AbstractScannerActivity(), SensorEventListener {

  private lateinit var cameraFrame: FrameLayout
  private var previewImageView: ImageView? = null
  private var documentPreview: DocumentDetectorPreview? = null
  /**
   * Must be set before a Preview is constructed, because Preview's init block reads it.
   */
  lateinit var documentDetector: DocumentScanner
  private lateinit var sm: SensorManager
  /**
   * The one open camera, used by both inner classes; it is null before Preview.surfaceCreated and
   * after releaseCamera.
   */
  private var camera: Camera? = null
  /**
   * True while the preview runs. surfaceChanged sets it from togglePreview's result, and
   * focusOrCapture clears it when it starts an autofocus capture.
   */
  private var previewing = false

  /**
   * Switches between FLASH_MODE_ON and FLASH_MODE_OFF and saves the new state in prefs, so
   * setFlash restores it the next time the surface is created. Any mode other than ON, such as
   * auto, is treated as off and becomes ON. If the camera reports no flash mode, nothing changes
   * and the returned value is false.
   */
  private fun toggleFlash(camera: Camera): Boolean {
    val parameters = camera.parameters
    if (parameters.flashMode != null) {
      if (parameters.flashMode == Camera.Parameters.FLASH_MODE_ON) {
        prefs.putBoolean(BooleanPreference.SCANNER_FLASH_ON, false)
        parameters.flashMode = Camera.Parameters.FLASH_MODE_OFF
      } else {
        prefs.putBoolean(BooleanPreference.SCANNER_FLASH_ON, true)
        parameters.flashMode = Camera.Parameters.FLASH_MODE_ON
      }
    }
    camera.parameters = parameters
    return camera.parameters.flashMode == Camera.Parameters.FLASH_MODE_ON
  }

  private fun addPreview(): Preview {
    val preview = Preview(this)
    cameraFrame.addView(preview)
    return preview
  }

  private fun addDocumentPreview(): DocumentDetectorPreview {
    val documentDetectorPreview = DocumentDetectorPreview(this)
    cameraFrame.addView(documentDetectorPreview)
    return documentDetectorPreview
  }

  private fun addPreviewImageView(): ImageView {
    val imageView = ImageView(this)
    imageView.layoutParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.MATCH_PARENT
    )
    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
    imageView.visibility = View.GONE
    cameraFrame.addView(imageView)
    return imageView
  }

  private fun releaseCamera() {
    if (camera != null) {
      camera?.stopPreview()
      camera?.setPreviewCallback(null)
      camera?.release()
      camera = null
      previewing = false
    }
  }

  /**
   * Clears the frame first so that a second call does not add a second set of surfaces and
   * listeners.
   */
  private fun setupCameraViews() {
    cameraFrame.removeAllViews()
    documentPreview = addDocumentPreview()
    val preview = addPreview()
    previewImageView = addPreviewImageView()
    setupListeners(preview)
  }

  private fun setupListeners(preview: Preview) {
    // The next button acts as back, and the tips button runs focusOrCapture. The flash listener
    // returns whether flash is now on, which is false when no camera is open.
    setNextClickListener {
      onBackPressedDispatcher.onBackPressed()
    }
    setTipsClickListener {
      preview.focusOrCapture()
    }
    setFlashClickListener {
      val cameraResult = camera
      cameraResult != null && toggleFlash(cameraResult)
    }
  }

  private fun addCameraFrame() {
    cameraFrame = FrameLayout(this)
    binding.cameraContainer.addView(cameraFrame)
  }

  private fun onInitComplete() {
    // do nothing
  }

  private fun initSensorManager() {
    sm = getSystemService(Context.SENSOR_SERVICE) as SensorManager
  }

  override fun injectDependencies(appComponent: ScreenVisitor) {
    appComponent.visit(this)
  }

  override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

  /**
   * setupCameraViews runs at once if CAMERA permission is already held, or else after the user
   * grants it. If the user refuses, the camera frame stays empty.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    addCameraFrame()
    initSensorManager()
    // Registered on every onCreate because an activity result launcher must be registered before
    // the activity is started.
    val cameraPermissionCallback = registerForActivityResult(
      ActivityResultContracts.RequestPermission()
    ) { permissionGranted ->
      if (permissionGranted) {
        setupCameraViews()
      }
    }
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
      PackageManager.PERMISSION_GRANTED
    ) {
      setupCameraViews()
    } else {
      cameraPermissionCallback.launch(Manifest.permission.CAMERA)
    }
    onInitComplete()
  }

  /**
   * Clearing the drawable's callback detaches it from the image view before the camera is
   * released. Preview.surfaceCreated opens a camera again when its surface returns.
   */
  override fun onPause() {
    sm.unregisterListener(this)
    if (previewImageView != null) {
      val drawable = previewImageView!!.drawable
      if (drawable != null) {
        drawable.callback = null
      }
    }
    releaseCamera()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    val defaultSensor = sm.getDefaultSensor(Sensor.TYPE_ALL)
    sm.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_GAME)
  }

  override fun onSensorChanged(sensorEvent: SensorEvent) {}

  companion object {}

  /**
   * Camera preview surface. Its SurfaceHolder callbacks drive the camera's lifecycle, and a click
   * on it moves to the next debug filter.
   */
  inner class Preview(

    context: Context,

  ) : SurfaceView(context), SurfaceHolder.Callback {

    private var previewBitmap: Bitmap? = null

    /**
     * Resets the detector with debug output disabled and the filter set to TYPE_RESULT, so
     * processFrame takes the plain drawCorners branch.
     */
    init {
      documentDetector.getDebugUtil().filter = DebugType.TYPE_RESULT
      documentDetector.getDebugUtil().enabled = false
      documentDetector.reset()

      holder.addCallback(this)
      holder.setKeepScreenOn(true)
      holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
      holder.setSizeFromLayout()
      setOnClickListener {
        cycleDetectionMode(this@CameraActivity, it)
      }
    }

    /**
     * Moves the filter to the next DebugType in declaration order and wraps around; with three
     * types, index 2 goes to (2 + 1) % 3 = 0. If the current filter is not in the list, indexOf
     * gives -1 and the first type is chosen. Each change prints the stats and resets the watches.
     */
    private fun cycleDetectionMode(activity: CameraActivity, view: View) {
      val modes = DebugType.values()
      val currentMode = activity.documentDetector.getDebugUtil().filter
      val currentIndex = modes.indexOf(currentMode)
      val nextMode = modes[(currentIndex + 1) % modes.size]
      activity.documentDetector.getDebugUtil().filter = nextMode
      activity.documentDetector.getDebugUtil().printStats()
      activity.documentDetector.getDebugUtil().resetWatches()
    }

    /**
     * The NV21 buffer holds one byte per pixel followed by half as many rows again of chroma, so a
     * 640x480 frame fills a Mat of 720 rows by 640 columns. After the 90 degree clockwise
     * rotation, cols and rows are the frame's height and width, and processFrame scales by these.
     */
    private fun toGrayMat(data: ByteArray, width: Int, height: Int): Mat {
      val mYuv = Mat(height + height / 2, width, CvType.CV_8UC1)
      mYuv.put(0, 0, data)

      // Convert the YUV (NV21) frame
      val mRgb = Mat()
      Imgproc.cvtColor(mYuv, mRgb, 93)

      Core.rotate(mRgb, mRgb, Core.ROTATE_90_CLOCKWISE)

      // Release intermediate Mat
      mYuv.release()
      return mRgb
    }

    /**
     * Picks the widest size that is 4:3 and whose width * height * 16 byte estimate is below the
     * heap still free (maximum heap minus used heap). The 4:3 test compares width / 4 with height
     * / 3 in integer division, so 640x480 passes (160 == 160) and 1280x720 fails (320 vs 240). If
     * no size passes, the first listed size is returned, so the list must not be empty.
     */
    private fun chooseBestSize(list: List<Camera.Size>): Camera.Size {
      // Calculate available memory
      val freeMemory = Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())

      var result: Camera.Size? = null
      for (curResolution in list) {
        val width = curResolution.width
        val height = curResolution.height
        val sizeNeeded = width * height * 16

        // Only 4:3 resolutions qualify
        val is4By3 = width / 4 == height / 3

        // Is it larger than the current result?
        val isLarger = result == null || width > result.width

        if (sizeNeeded < freeMemory && is4By3 && isLarger) {
          result = curResolution
        }
      }

      // Fall back to the first size
      return result ?: list[0]
    }

    /**
     * Returns the info of the first camera with the given facing, or null if there is none.
     */
    private fun findCameraInfo(cameraFacing: Int): Camera.CameraInfo? {
      val numberOfCameras = Camera.getNumberOfCameras()
      for (x in 0 until numberOfCameras) {
        val curInfo = Camera.CameraInfo()
        Camera.getCameraInfo(x, curInfo)
        if (curInfo.facing == cameraFacing) {
          return curInfo
        }
      }
      return null
    }

    /**
     * When previewing is true, it only stops the preview and returns false. Otherwise it binds the
     * holder, applies quality, color effect, sizes and orientation, starts the preview and returns
     * true. An IOException is logged and gives false.
     */
    private fun togglePreview(camera: Camera, previewing: Boolean): Boolean {
      try {
        // See if we are currently previewing
        if (previewing) {
          camera.stopPreview()
          return false
        }
        camera.setPreviewDisplay(holder)
        val parameters = camera.parameters
        parameters.jpegQuality = 80
        if (parameters.supportedColorEffects != null) {
          parameters.colorEffect = Camera.Parameters.EFFECT_NONE
        }
        setBestPictureSize(parameters)
        setBestPreviewSize(parameters)
        // Changes to the parameters take effect only when assigned back here, and this happens
        // before startPreview so the chosen preview size is used.
        camera.parameters = parameters
        setCameraDisplayOrientation(camera)
        camera.startPreview()
        return true
      } catch (e: IOException) {
        e.printStackTrace()
        this@CameraActivity.logUtils.logError(e)
        return false
      }
    }

    /**
     * Runs for every preview frame. For example, a 640x480 frame rotates to 480 cols by 640 rows,
     * so on a 1080x1440 view scaleX = 1080 / 480 = 2.25 and scaleY = 1440 / 640 = 2.25. points is
     * null when scan returns no result or no corners, and drawCorners then only clears the
     * overlay.
     */
    private fun processFrame(data: ByteArray, width: Int, height: Int) {
      val grayMat = toGrayMat(data, width, height)

      // Run document detection
      val result = documentDetector.scan(grayMat)

      // Calculate scaling factors
      val scaleX = this.width.toFloat() / grayMat.cols()
      val scaleY = this.height.toFloat() / grayMat.rows()

      // Scale the detected corners to the view size
      val points = run {

        val corners = result?.corners
        corners?.map {
          PointF(it.x.toFloat() * scaleX, it.y.toFloat() * scaleY)
        }
      }
      val watches = documentDetector.getDebugUtil()
      // Debug branch, taken only when debug is enabled with a filter other than TYPE_RESULT. The
      // clone keeps the detector's own image unchanged. The resize to the view size matches
      // previewBitmap, which was created at the view size, because matToBitmap needs equal
      // dimensions.
      if (watches.enabled && watches.filter != DebugType.TYPE_RESULT) {
        var debugImage = watches.debugImage?.clone()
        if (debugImage != null) {
          val bitmap = previewBitmap
          if (bitmap != null) {
            Imgproc.resize(debugImage, debugImage, Size(this.width.toDouble(), this.height.toDouble()))
            // Swap the channel order for the bitmap
            Imgproc.cvtColor(
              debugImage,
              debugImage,
              4
            )
            Utils.matToBitmap(debugImage, bitmap)
            documentPreview?.drawCorners(points, bitmap)
          }
          // Frees the clone's native memory on every frame, including frames where no bitmap
          // exists yet.
          debugImage.release()
        }
      } else {
        documentPreview?.drawCorners(points)
      }

      // Release memory
      grayMat.release() // Ensure Mat memory is released
    }

    /**
     * Hides the image view and restarts the preview on the camera already held. The startPreview
     * call is skipped when no camera is open.
     */
    private fun restartPreview() {
      previewImageView?.visibility = View.GONE
      camera?.startPreview()
      previewing = true
    }

    /**
     * Centers the guide on (x, y) by subtracting half its measured size, so a 40 px guide at (100,
     * 200) gets margins 80 and 180. The right and bottom margins get the same values. Before
     * layout, width and height are 0, so the guide's corner rather than its center lands on the
     * point.
     */
    private fun positionGuide(guide: ImageView, x: Int, y: Int) {
      val inputLayout = ViewGroup.MarginLayoutParams(guide.layoutParams)
      val startX = x - guide.width / 2
      val startY = y - guide.height / 2
      inputLayout.setMargins(startX, startY, startX, startY)
      guide.layoutParams = FrameLayout.LayoutParams(inputLayout)
    }

    private fun setBestPictureSize(parameters: Camera.Parameters) {
      val pictureSizes = parameters.supportedPictureSizes
      val bestPictureSize = chooseBestSize(pictureSizes)
      parameters.setPictureSize(bestPictureSize.width, bestPictureSize.height)
    }

    private fun setBestPreviewSize(parameters: Camera.Parameters) {
      val previewSizes = parameters.supportedPreviewSizes
      val bestPreviewSize = chooseBestSize(previewSizes)
      parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height)
    }

    /**
     * Uses the info of the first back-facing camera and leaves the orientation unchanged if there
     * is none. For example, a back camera mounted at 90 with the display at ROTATION_90 gives (90
     * - 90 + 360) % 360 = 0.
     */
    private fun setCameraDisplayOrientation(camera: Camera) {
      val info = findCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK) ?: return

      val rotation = windowManager.defaultDisplay.rotation
      var degrees = 0
      when (rotation) {
        Surface.ROTATION_0 -> degrees = 0
        Surface.ROTATION_90 -> degrees = 90
        Surface.ROTATION_180 -> degrees = 180
        Surface.ROTATION_270 -> degrees = 270
      }
      val result = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        ((info.orientation + degrees) % 360).let { (360 - it) % 360 }
      } else {
        (info.orientation - degrees + 360) % 360
      }
      camera.setDisplayOrientation(result)
    }

    /**
     * Applies the flash state saved by toggleFlash, so a camera opened again keeps the user's
     * choice.
     */
    private fun setFlash(camera: Camera) {
      val flashOn = prefs.getBoolean(BooleanPreference.SCANNER_FLASH_ON)
      val parameters = camera.parameters
      parameters.flashMode = if (flashOn) Camera.Parameters.FLASH_MODE_ON else
        Camera.Parameters.FLASH_MODE_OFF
      camera.parameters = parameters
    }

    /**
     * Shows a progress dialog that cannot be canceled, then takes a JPEG. The callback releases
     * the camera before passing the bytes to processCapturedImage, so the next preview needs a
     * camera opened again. An IllegalArgumentException from processing dismisses the dialog, is
     * logged and shows an error toast.
     */
    fun capturePicture() {
      this@CameraActivity.progressDialog = LabeledProgressDialog.factory.create(this@CameraActivity, ResourceIds2.scan_processing)
      progressDialog?.setCancelable(false)
      camera?.takePicture(null, null) { data, _ ->
        releaseCamera()
        try {
          processCapturedImage(data)
        } catch (e : IllegalArgumentException) {
          dismissProgressDialog()
          e.printStackTrace()
          this@CameraActivity.logUtils.logError(e)
          this@CameraActivity.showLongToast(this@CameraActivity.getString(ResourceIds2.scan_error))
        }
      }
    }

    /**
     * Has three cases. With autofocus and a running preview, it focuses and captures in the focus
     * callback whatever the focus result, marks the preview as stopped and hides the shutter
     * button. When not previewing, it restarts the preview instead. Otherwise it captures at once.
     */
    fun focusOrCapture() {
      // Check if the camera supports focusing
      if (this@CameraActivity.packageManager.hasSystemFeature(
          PackageManager.FEATURE_CAMERA_AUTOFOCUS
        ) && previewing
      ) {
        this@CameraActivity.camera?.autoFocus { _, _ -> capturePicture() }
        this@CameraActivity.previewing = false
        hideShutterButton()
      } else if (!previewing) {
        restartPreview()
      } else {
        capturePicture()
      }
    }

    /**
     * Places the four corner guides around a centered rectangle whose height is 75% of the surface
     * height and whose width is a fixed fraction of that height. If that width is more than 75% of
     * the surface width, the width is capped and the height is derived from it. For a 1080x1920
     * surface: height 1440, width about 1112.7 > 810, so the width becomes 810 and the height
     * about 1048; left = 135 and top = 436.
     */
    override fun surfaceChanged(
      holder: SurfaceHolder, format: Int, width: Int, height: Int
    ) {
      // scan guides
      var targetHeight = height * 0.75
      var targetWidth = targetHeight * 0.7727272727272727
      val maxWidth = width * 0.75
      if (targetWidth > maxWidth) {
        targetHeight = maxWidth * 1.2941176470588236
        targetWidth = maxWidth
      }
      val actualWidth = targetWidth.toInt()
      val actualHeight = targetHeight.toInt()
      val left = (width - actualWidth) / 2
      val top = (height - actualHeight) / 2
      positionGuide(this@CameraActivity.binding.scanGuideTopRight, left + actualWidth, top)
      positionGuide(this@CameraActivity.binding.scanGuideTopLeft, left, top)
      positionGuide(this@CameraActivity.binding.scanGuideBottomRight, left + actualWidth, top + actualHeight)
      positionGuide(this@CameraActivity.binding.scanGuideBottomLeft, left, top + actualHeight)
      // A running preview is stopped and started again so it follows the new surface.
      // With no camera, previewing becomes false.
      this@CameraActivity.previewing = this@CameraActivity.camera?.let {
        if (this@CameraActivity.previewing) {
          it.stopPreview()
        }
        togglePreview(it, false)
      } ?: false
    }

    /**
     * Opens a camera only when none is held. Camera.open() returns null when there is no
     * back-facing camera, hence the fallback to camera 0. The frame bitmap is sized to the view as
     * it is at this point. The preview itself is started later in surfaceChanged. Any exception,
     * for example a camera already in use, is logged and shown as a toast.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
      // The Surface has been created, now tell the camera where to draw the preview.
      try {
        run {
          this@CameraActivity.camera = this@CameraActivity.camera ?: Camera.open() ?: Camera.open(0)
          this@CameraActivity.camera?.also {
            val parameters = it.parameters
            if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
              parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }
            it.parameters = parameters
            previewBitmap?.recycle()
            previewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            it.setPreviewDisplay(holder)
            setFlash(it)
            // Each frame reads the preview size from the camera's parameters, so it matches the
            // size that togglePreview applied.
            it.setPreviewCallback { data, camera ->
              processFrame(data, camera.parameters.previewSize.width, camera.parameters.previewSize.height)
            }
          }
        }
      } catch (exception: Exception) {
        exception.printStackTrace()
        this@CameraActivity.logUtils.logError(exception)
        this@CameraActivity.showLongToast(ResourceIds2.scan_error)
      }
    }

    /**
     * releaseCamera clears the frame callback, so no frame reaches processFrame after this point;
     * surfaceCreated recycles and replaces the bitmap.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
      // Surface will be destroyed when we return, so stop the preview.
      releaseCamera()
      previewBitmap?.recycle()
    }
  }

  /**
   * Overlay surface that draws the detected outline. Its RGBA_8888 holder format gives the surface
   * an alpha channel.
   */
  inner class DocumentDetectorPreview(context: Context) : SurfaceView(context),
    SurfaceHolder.Callback {

    /**
     * Set by the holder callbacks; drawCorners draws only while it is true, because there is no
     * surface to lock otherwise.
     */
    private var surfaceReady: Boolean = false

    /**
     * Draws the outline over a debug bitmap.
     */
    private val thinPaint: Paint = Paint().apply {
      color = Color.RED
      alpha = 128 // Semi-transparent
      style = Paint.Style.STROKE
      strokeWidth = 2f
      strokeCap = Paint.Cap.ROUND
      strokeJoin = Paint.Join.ROUND
    }
    /**
     * Draws the outline when there is no debug bitmap, and is also the paint for the debug bitmap,
     * so the bitmap is drawn with alpha 150.
     */
    private val thickPaint: Paint = Paint().apply {
      color = Color.RED
      alpha = 150 // Semi-transparent
      style = Paint.Style.STROKE
      strokeWidth = 10f
      strokeCap = Paint.Cap.ROUND
      strokeJoin = Paint.Join.ROUND
    }

    init {
      holder.addCallback(this)
      holder.setFormat(PixelFormat.RGBA_8888)
      holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
      holder.setSizeFromLayout()
    }

    /**
     * Clears the whole canvas to transparent on every call, so the previous outline disappears
     * when corners is null. The first four corners are joined in list order and the path is
     * closed, so a non-null list needs at least four points.
     */
    fun drawCorners(
      corners: List<PointF>?, debugBitmap: Bitmap? = null,
    ) {
      if (surfaceReady) {
        holder.lockCanvas().apply {
          drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
          if (debugBitmap != null) {
            drawBitmap(debugBitmap, 0f, 0f, thickPaint)
          }
          val path = Path()
          if (corners != null) {
            path.moveTo(corners[0].x, corners[0].y)
            path.lineTo(corners[1].x, corners[1].y)
            path.lineTo(corners[2].x, corners[2].y)
            path.lineTo(corners[3].x, corners[3].y)
            path.close()
            if (debugBitmap != null) {
              drawPath(path, thinPaint)
            } else {
              drawPath(path, thickPaint)
            }
          }
          holder.unlockCanvasAndPost(this)
        }
      }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
      surfaceReady = true
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
      surfaceReady = false
    }
  }
}
