/*
 * Shows a live camera preview, captures a photo into the app cache directory and hands it to the
 * next screen through shared Constants fields. startCamera gets the camera provider asynchronously
 * and binds a preview and an ImageCapture use case to the fragment's lifecycle. Each bind switches
 * between the back and front lens and records mirroring in Constants.IS_IMAGE_MIRRORED. The
 * capture button shows a blocking progress bar, takePhoto writes a JPEG with the chosen flash
 * mode, and moveToNextScreen stores the Album and navigates. While the progress bar is visible it
 * marks a capture in flight, and onBackPress ignores back presses.
 */
package com.example.cleaner.presentation.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.data.Album
import com.example.cleaner.presentation.utlis.blockViews
import com.example.cleaner.presentation.utlis.hideBlocking
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.showBlocking
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.unblockViews
import com.example.cleaner.presentation.utlis.constants.Constants
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentCameraBinding
import java.io.File
import java.util.UUID

class CameraFragment : Fragment() {


    /**
     * Inflated on first access in onCreateView and kept for the fragment instance, so every
     * onCreateView call returns the same root view.
     */
    private val binding: FragmentCameraBinding by lazy {
        FragmentCameraBinding.inflate(layoutInflater)
    }

    /**
     * Replaced by a fresh use case on every bind in startCamera; takePhoto always uses the current
     * one.
     */
    private var imageCapture: ImageCapture? = null

    private var cameraSelector: CameraSelector? = null

    /**
     * Assigned from bindToLifecycle and used only to switch the torch after a capture.
     */
    private var camera: Camera? = null

    /**
     * Starts on. The capture uses it twice: it picks the flash mode and decides whether the torch
     * is lit afterwards.
     */
    private var isFlashOn = true
    /**
     * True while the front camera is bound. startCamera binds the opposite of the lens it is given;
     * onCreateView passes the negation, so every view creation (the first: the back camera) binds
     * the lens last used.
     */
    private var isCameraFront = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // startCamera binds the lens opposite its argument, so the negation rebinds the current
        // lens. On first creation false becomes true and the back camera is selected.
        startCamera(!isCameraFront)



        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }


    private fun init() {
        requireActivity().unblockViews()
        // Resets mirroring before any lens is bound; startCamera sets it again once it picks a
        // lens.
        Constants.IS_IMAGE_MIRRORED = false
    }

    fun onBackPress() {
        // A visible progress bar means a capture is running, so back is ignored until onError or
        // moveToNextScreen hides it.
        if (binding.progressBar.visibility != View.VISIBLE) {
            findNavController().popBackStack()
        }
    }

    private fun setupListeners() {
        binding.cameraCaptureButton.listen {
            // Every path in takePhoto hides this again: the early return, onError and
            // moveToNextScreen.
            binding.progressBar.showBlocking(requireActivity())
            takePhoto()
        }

        binding.flashIcon.listen {
            // Changes only the flag and the icon; the flash mode reaches ImageCapture at the next
            // takePhoto.
            if (isFlashOn) {
                isFlashOn = false
                binding.flashIcon.setImageResource(R.drawable.ic_icon_flash_off)
            } else {
                isFlashOn = true
                binding.flashIcon.setImageResource(R.drawable.ic_icon_flash)

            }
        }


        binding.cameraIcon.listen {
            // Passing the current flag binds the other lens. For example, false (back) selects the
            // front camera and sets isCameraFront to true.
            startCamera(isCameraFront)
        }

    }

    private fun takePhoto() {
        // Null until startCamera's listener has bound the camera, so an earlier tap captures
        // nothing and releases the progress bar.
        val imageCapture = imageCapture ?: return binding.progressBar.hideBlocking(requireActivity())

        // A random UUID name gives each capture its own file.
        val photoFile = File(requireContext().cacheDir, "${UUID.randomUUID()}.jpg")
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        imageCapture.flashMode = if (isFlashOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF

        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    showToast(getString(R.string.photo_capture_failed, exc.message))
                    binding.progressBar.hideBlocking(requireActivity())
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // With flash on, the torch stays lit for 1000 ms before moving on. The
                    // progress bar stays visible the whole time.
                    if (isFlashOn) {
                        camera?.cameraControl?.enableTorch(true)
                        Handler(Looper.getMainLooper()).postDelayed({
                            camera?.cameraControl?.enableTorch(false)
                            // File.toString returns the path, so both branches build the same
                            // Album.
                            moveToNextScreen(Album(photoFile.toString(), photoFile.name))
                        }, 1000)
                    } else {
                        camera?.cameraControl?.enableTorch(false)
                        moveToNextScreen(Album(photoFile.path, photoFile.name))
                    }

                }
            })
    }

    // Binds the camera opposite to isCameraFront and flips the flag for the next toggle
    private fun startCamera(isCameraFront: Boolean) {
        // Binding runs in this listener on the main executor, so imageCapture and camera stay null
        // until the future completes.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()

            val previewUseCase = Preview.Builder()
                .build()
                .also {
                    it.setSurfaceProvider(binding.viewFinder.surfaceProvider)
                }


            imageCapture = ImageCapture.Builder().build()

            // true selects the back camera without mirroring, and false selects the front camera
            // with mirroring.
            if (isCameraFront) {
                this.isCameraFront = false
                Constants.IS_IMAGE_MIRRORED = false
                cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            } else {
                this.isCameraFront = true
                Constants.IS_IMAGE_MIRRORED = true
                cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
            }

            try {
                // Releases the previous lens and its use cases before the new ones are bound to
                // this fragment's lifecycle.
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(
                    this,
                    cameraSelector!!,
                    previewUseCase,
                    imageCapture
                )

            } catch (e: Exception) {
                // A failed bind only shows a toast; the flags set above keep their new values.
                showToast(getString(R.string.camera_failed_to_open))
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun moveToNextScreen(data: Album) {
        binding.progressBar.hideBlocking(requireActivity())


        // The photo is passed on through shared Constants fields, not through navigation
        // arguments.
        Constants.SELECTED_IMAGE = data
        Constants.IS_IMAGE_FROM_CAMERA = true
        requireActivity().blockViews()

        // true goes to the loading screen and false goes to the crop screen.
        if (Constants.IMAGE_ENHANCED) {
            routeTo(R.id.action_cameraFragment_to_loadingFragment)
        } else {
            routeTo(R.id.action_cameraFragment_to_avatarImageCropFragment)
        }
        

    }
}
