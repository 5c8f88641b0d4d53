/*
 * Bundles every parameter of an image-to-image avatar request into one immutable data class, with
 * the optional fields typed as nullable.
 */
package com.example.cleaner.data.model.avatar

/**
 * Width, height, samples and num_inference_steps are typed as String, while guidance_scale and
 * strength are Double, so callers must convert numbers to text for the String fields.
 */
data class AiAvatarImg2ImgRequest(
        val key: String,
        val model_id: String,
        val prompt: String,
        val negative_prompt: String?,
        val init_image: String,
        val width: String,
        val height: String,
        val samples: String,
        val num_inference_steps: String,
        val safety_checker: String,
        val enhance_prompt: String,
        val guidance_scale: Double,
        val strength: Double,
        val scheduler: String,
        val lora_model: String?,
        val tomesd: String,
        val use_karras_sigmas: String,
        val vae: String?,
        val lora_strength: String?,
        val embeddings_model: String?,
        val seed: String?,
        val webhook: String?,
        val base64: String
)
