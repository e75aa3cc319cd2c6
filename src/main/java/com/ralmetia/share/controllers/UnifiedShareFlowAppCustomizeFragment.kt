/*
 * Lets the user choose a profile image and a logo, crop them, and preview them on two contact
 * cards. Tapping a picker button records which image is wanted and opens a picker sheet. When the
 * view model's linkStatus turns true a camera capture starts, and when syncState turns true a
 * gallery pick starts. Each launch stores a PendingImageRequest, which onActivityResult reads back
 * to send the photo to UCrop and then to store the cropped file in the view model. The preview is
 * redrawn from shared view model state, so it needs binding set first.
 */
package com.ralmetia.share.controllers

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import app.ui.binding.UnifiedShareFlowAppCustomizeBinding
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.share.dialogs.UnifiedShareFlowPicBottomSheet
import com.yalantis.ucrop.UCrop
import contract.PermissionRequestContract
import app.di.ScreenVisitor
import app.loan3.ImageLoaderHelper
import javax.inject.Inject
import navigation.ClickTracker
import app.bridge2.ApplicationNotifier
import app.prospect.ContactsViewModel
import res.ActionIds
import app.graphql.LayoutIds
import app.common.theme.StringIds
import result.PermissionLauncher
import app.nexus.settings.SessionPrefs
import app.common.theme.ColorIds
import app.common.theme.DrawableIds
import app.util.getAppKey
import app.util.isFeatureEnabled
import util.resolveResourceString
import app.util.showLongToast
import app.util.showShortToast
import java.io.File

class UnifiedShareFlowAppCustomizeFragment : SNFragment() {

    /**
     * Assigned in onCreate; its callback continues the camera flow once the CAMERA permission is
     * answered.
     */
    private lateinit var requestPermissionLauncher:PermissionLauncher

    /**
     * True after the profile button was tapped, false after the logo button. Both ready observers
     * read it to choose the target view, the crop shape and the ImageType.
     */
    private var profileImageSelected:Boolean  = false
    private val viewModel:ContactsViewModel by activityViewModels()
    private lateinit var binding:UnifiedShareFlowAppCustomizeBinding


    /**
     * Stored just before a camera or gallery launch and read back in onActivityResult; while it is
     * null, results are ignored.
     */
    private var pendingImageRequest:PendingImageRequest? = null

    /**
     * Records which source (123 camera, 456 gallery) fed the current crop, so a crop error
     * arriving under code 69 reaches the matching error handler.
     */
    private var cropSourceRequestCode:Int = 0

    @Inject lateinit var shareFlowSettings:SessionPrefs
    @Inject lateinit var toaster:ApplicationNotifier

    @Inject
    lateinit var imageUtils:ImageLoaderHelper

    /**
     * Resolved on first use, so the folder is created only when a file or the camera URI is first
     * needed, and every image file lives in it.
     */
    private val imagesDir:File by lazy { createImagesDir() }
    /**
     * One URI serves every capture, so each photo targets the same camera_image.jpg before it is
     * cropped.
     */
    private val cameraImageUri:Uri by lazy { createCameraImageUri() }
    /**
     * Fixed crop outputs: a later crop of the same kind targets the same path as the earlier one.
     */
    private val profileFile:File by lazy { createCroppedProfileFile() }
    private val logoFile:File by lazy { createCroppedLogoFile() }

    override fun injectComponent(appComponent:ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because activity-result callers must be registered before the
        // fragment is started; a later registration throws.
        requestPermissionLauncher = registerForActivityResult(
            PermissionRequestContract()
        ) { isGranted:Boolean ->
            onCameraPermissionResult(isGranted)
        }
    }

    override fun onCreateView(inflater:LayoutInflater,container:ViewGroup?,savedInstanceState:Bundle?):View? {
        return inflater.inflate(LayoutIds.unifiedShareFlowAppCustomize,container,false)
    }

    override fun onViewCreated(view:View,savedInstanceState:Bundle?) {
        super.onViewCreated(view,savedInstanceState)

        binding = UnifiedShareFlowAppCustomizeBinding.bind(view)
        binding.titleText.text = getString(StringIds.customizeTitle,viewModel.partnerContact.firstName)
        binding.subtitleText.text = getString(StringIds.customizeSubtitle,viewModel.partnerContact.firstName)
        binding.useLogoSwitch.setOnCheckedChangeListener { buttonView,isChecked ->
            onUseLogoToggled(buttonView,isChecked)
        }

        binding.run {
            pickProfileButton.run {
                setLabel(context.getString(StringIds.profileImageLabel))
                setImageDrawable(ContextCompat.getDrawable(context,DrawableIds.profileImageIcon))
                setOnClickListener { button ->
                    onPickProfileImageClicked(button)
                }
            }

            pickLogoButton.run {
                setLabel(context.getString(StringIds.logoLabel))
                setImageDrawable(ContextCompat.getDrawable(context,DrawableIds.logoIcon))
                setOnClickListener { button ->
                    onPickLogoClicked(button)
                }
            }
        }
        // When partner links can be created, the button navigates onward; otherwise it is
        // relabelled and opens the share flow directly.
        if(viewModel.canCreatePartnerLinks()) {
            binding.continueButton.setOnClickListener { button ->
                onContinueClicked(button)
            }
        } else {
            binding.continueButton.setText(StringIds.shareButtonText)
            binding.continueButton.setOnClickListener { button ->
                onShareClicked(button)
            }
        }

        // A true linkStatus means a camera capture should start for the image last chosen.
        viewModel.linkStatus.observe(viewLifecycleOwner) {
            onProfileImageReady(it)
        }

        viewModel.syncState.observe(viewLifecycleOwner) {
            onLogoImageReady(it)
        }
        // Runs after binding is assigned, since updatePreview reads the cards and the mock logo
        // from it.
        updatePreview()
    }

    private fun onContinueClicked(button: View) {
        ClickTracker.find(binding.continueButton).navigate(ActionIds.continueAction)
    }

    private fun onShareClicked(button: View) {
        // With the feature enabled the share sheet opens; otherwise a toast shows the app key, or
        // empty text if the activity is gone.
        if(activity?.isFeatureEnabled() == true) {
            UnifiedShareFlowBottomSheet.newInstance(activity?.supportFragmentManager)
        } else {
            toaster.showToast(activity?.getAppKey() ?: "")
        }
    }

    private fun onProfileImageReady(isReady:Boolean) {
        // A false value never starts a capture, so only a true emission acts.
        if(!isReady) return

        // p is passed false before the capture launches.
        viewModel.linkStatus.p(false)
        // Square crop for a profile image, 16:5 for a logo; see createCropOptions.
        val options = createCropOptions(profileImageSelected)

        if(profileImageSelected) {
            startImageCapture(
                binding.mockProfileImageHidden,
                options,
                ImageType.PROFILE
            )
        } else {
            startImageCapture(
                binding.mockLogo,
                options,
                ImageType.LOGO
            )
        }
    }

    private fun onLogoImageReady(isReady:Boolean) {
        // Same gating as onProfileImageReady, but the source is the gallery instead of the camera.
        if(!isReady) return

        viewModel.syncState.p(false)
        val options = createCropOptions(profileImageSelected)

        if(profileImageSelected) {
            startGalleryPick(
                binding.mockProfileImageHidden,
                options,
                ImageType.PROFILE
            )
        } else if(viewModel.partnerContact.primaryContact) {
            startGalleryPick(
                binding.mockLogo,
                options,
                ImageType.LOGO
            )
        } else {
            startGalleryPick(
                binding.mockLogo,
                options,
                ImageType.LOGO
            )
        }
    }

    private fun onUseLogoToggled(button:CompoundButton,checked:Boolean) {
        // Moving the partner to the primary slot swaps which card shows whom and what the mock
        // logo shows, so the preview is redrawn.
        viewModel.partnerContact.setPrimaryContact(checked)
        updatePreview()
    }

    private fun onPickProfileImageClicked(button:View) {
        // The flag must be set before the sheet opens, because the ready observers read it when
        // the sheet's choice comes back.
        profileImageSelected = true
        UnifiedShareFlowPicBottomSheet.newInstance(activity?.supportFragmentManager)
    }

    private fun onPickLogoClicked(button:View) {
        profileImageSelected = false
        UnifiedShareFlowPicBottomSheet.newInstance(activity?.supportFragmentManager)
    }

    private fun updatePreview() {
        val loProfile = viewModel.contactDataFlow.value
        val partnerProfile = viewModel.partnerProfiles.value
        val contact = viewModel.partnerContact

        val isPrimaryContact = contact.primaryContact
        // The two cards swap roles: with primaryContact true the partner fills firstCard and the
        // user's own profile fills secondCard, and with it false the reverse.
        val loCard = if(isPrimaryContact) binding.secondCard else binding.firstCard
        val partnerCard = if(isPrimaryContact) binding.firstCard else binding.secondCard

        partnerCard.run {
            nameText.setText(contact.displayName)
            detailText.setText(contact.title.resolveResourceString(requireContext()))
            avatar.setMockUserInfoState(
                viewModel.avatarFile,
                contact.firstName to contact.lastName
            )
        }

        loCard.run {
            // Name and title come from the user's own profile first and fall back to the partner
            // profile; the avatar initials use only the user's own profile, with empty strings
            // when it is missing.
            nameText.setText(loProfile?.fullName ?: partnerProfile?.fullName)
            detailText.setText((loProfile?.title ?: partnerProfile?.title).resolveResourceString(requireContext()))
            avatar.setUserInfoState(
                loProfile?.profileImgUrl ?: partnerProfile?.profileImgUrl ?: "",
                (loProfile?.firstName ?: "") to (loProfile?.lastName ?: "")
            )
        }

        // For a primary contact the mock logo shows the stored document file, if one exists;
        // otherwise it loads the header image URL, or an empty URL when neither profile has one.
        if(isPrimaryContact) {
            viewModel.documentFile?.let { imageUtils.loadFileInto(it,binding.mockLogo) }
        } else {
            imageUtils.loadUrlInto(loProfile?.headerImgUrl ?: partnerProfile?.headerImgUrl ?: "",binding.mockLogo)
        }
    }

    private fun startGalleryPick(view:ImageView,cropOptions:UCrop.Options,imageType:ImageType) {
        // Saved before launching so onActivityResult knows which view, crop options and output
        // file to use.
        pendingImageRequest = PendingImageRequest(view, cropOptions, imageType)

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Accepts any image type and asks for content that can be opened as a stream.
        intent.setType("image/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, 456)
    }

    private fun startImageCapture(
        view:ImageView,
        cropOptions:UCrop.Options,
        imageType:ImageType
    ) {
        pendingImageRequest = PendingImageRequest(
            view,
            cropOptions,
            imageType
        )

        // When the permission is missing, the request is stored first, and
        // onCameraPermissionResult launches the same capture if it is granted.
        val permissionStatus = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                // The camera writes into cameraImageUri instead of returning the image in the
                // result intent, which is why code 123 crops from that URI.
                putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            }
            startActivityForResult(cameraIntent, 123)
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onActivityResult(requestCode:Int,resultCode:Int,data:Intent?) {
        // 96: the crop failed
        if(resultCode == 96) {
            // Errors are reported only when the intent carries a UCrop error; a failed result with
            // no data is dropped silently.
            data?.let {
                val error  = UCrop.getError(it)
                error?.let {
                    when(requestCode) {
                        123 -> onCameraError(it)
                        456 -> onGalleryError(it)
                        // For a crop failure, cropSourceRequestCode decides whether the camera or
                        // the gallery message is shown.
                        69 -> if(cropSourceRequestCode == 123) onCameraError(it) else onGalleryError(it)
                    }

                }
            }
        }

        // A failed crop also stops here, because 96 is not RESULT_OK.
        if(resultCode != Activity.RESULT_OK) return

          pendingImageRequest  ?.let {
                  request ->
                  val file = when (request.type) {
                      ImageType.PROFILE -> {
                          profileFile
                      }
                      ImageType.LOGO -> {
                          logoFile
                      }
                  }
              when(requestCode) {
                  456 -> {
                      // Gallery results give their image as data.data; if it is missing, no crop
                      // starts.
                      data?.data?.let {sourceUri->
                          cropSourceRequestCode = 456
                          UCrop.of(sourceUri,  file.toUri())
                              .withOptions(request.options)
                              .start(requireContext(), this)
                      }
                  }
                  123 -> {
                      cropSourceRequestCode = 123
                      UCrop.of(cameraImageUri,  file.toUri())
                          .withOptions(request.options)
                          .start(requireContext(), this)
                  }
                  // 69: the crop finished
                  69 -> {
                      // On success the cropped image is already in file, the destination passed to
                      // UCrop.
                      when(request.type) {
                          ImageType.PROFILE -> {
                              viewModel.setAvatarFile(file)
                              updatePreview()

                              // Picks the same card that updatePreview used for the partner, so
                              // the new avatar lands on the partner's card.
                              if(viewModel.partnerContact.primaryContact) {
                                  binding.firstCard.avatar.setMockUserInfoState(file, viewModel.partnerContact.firstName to viewModel.partnerContact.lastName)
                              } else {
                                  binding.secondCard.avatar.setMockUserInfoState(file, viewModel.partnerContact.firstName to viewModel.partnerContact.lastName)
                              }
                          }
                          ImageType.LOGO -> {
                              viewModel.setDocumentFile(file)
                              // If the switch was off, its listener fires, sets primaryContact to
                              // true and redraws the preview before the cropped logo is shown.
                              binding.useLogoSwitch.setChecked(true)
                              // The cropped logo is decoded from disk into the view saved with the
                              // request.
                              showImage(request.view,file)
                          }
                      }
                  }
              }
          }
    }

    private fun onCameraPermissionResult(isGranted: Boolean) {
        if(isGranted) {
            // Same launch as in startImageCapture; the pending request was already stored there
            // before the permission prompt.
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            }
            startActivityForResult(cameraIntent, 123)
        } else {
            requireContext().showShortToast(StringIds.cameraPermissionDenied)
        }
    }

    private fun onCameraError(error:Throwable) {
        error.printStackTrace()
        logUtils.logException(error)
        activity?.showLongToast(resources.getString(StringIds.cameraImageError))
    }

    private fun onGalleryError(error:Throwable) {
        error.printStackTrace()
        logUtils.logException(error)
        activity?.let {
            it.showLongToast(resources.getString(StringIds.galleryImageError))
        }
    }


    private fun createImagesDir():File {
        // The folder sits under the app's internal files directory and is made with mkdir, so its
        // parent must already exist.
        val dir = File(activity?.filesDir, "PartnerFlowImages")
        if(!dir.exists()) {
            dir.mkdir()
        }
        return dir
    }

    private fun createCroppedProfileFile():File {
        return File(imagesDir,"cropped_profile_image.jpg")
    }

    private fun createCroppedLogoFile():File {
        return File(imagesDir,"cropped_logo_image.jpg")
    }

    private fun createCameraImageUri():Uri {
        // Camera apps write through a FileProvider content URI; the authority string must match
        // the provider declared for this app.
        return FileProvider.getUriForFile(
            requireContext(),
            "com.ralmetia.loans.client.sn_file_provider.s__124234",
            File(imagesDir,"camera_image.jpg")
        )
    }

    private fun createCropOptions(forProfile:Boolean): UCrop.Options {

        val options = UCrop.Options()
        // Styling, quality and aspect ratio are set only while attached to an activity; otherwise
        // plain default options are returned.
        activity?.let {
            options.g(ContextCompat.getColor(it,ColorIds.cropBarColor))
            options.f(ContextCompat.getColor(it,ColorIds.cropBarColor))
            options.b(ContextCompat.getColor(it,ColorIds.cropControlsColor))
            options.h(ContextCompat.getColor(it,ColorIds.cropWidgetColor))
            // JPEG output matches the .jpg names of the crop destination files.
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
            options.d(70)
            if(!forProfile) {
                options.e(true)
                // The logo crop box keeps a 16:5 ratio, so a crop 1600 pixels wide is 500 pixels
                // tall.
                options.withAspectRatio(16f,5f)

            } else {
                options.withAspectRatio(1f,1f)
            }
        }
        return options
    }

    private fun showImage(imageView: ImageView, file: File) {
        // Decodes the whole file at its full size, with no downsampling, straight into the view.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        imageView.setImageBitmap(bitmap)
    }

    companion object

    /**
     * Selects both the crop output file and what happens after the crop finishes: avatar update
     * for PROFILE, document file and switch for LOGO.
     */
    private enum class ImageType {
        PROFILE,
        LOGO
    }

    /**
     * Holds what a camera or gallery launch needs when its result comes back: the target view, the
     * crop options and the kind of image.
     */
    private class PendingImageRequest(
        val view:ImageView,
        val options:UCrop.Options,
        val type:ImageType
    )
}
