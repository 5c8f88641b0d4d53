/*
 * Holds a set of image-generation settings mapped by Gson, with each property tied to a JSON key
 * of the same spelling through @SerializedName.
 */
package com.example.cleaner.data.model.aiEnhance

import com.google.gson.annotations.SerializedName

/**
 * Because the annotations fix the JSON names, a property can be renamed in Kotlin without changing
 * the wire format; every field is declared non-null.
 */
data class Meta(
	@SerializedName("init_image") val init_image: String,
	@SerializedName("scale") val scale: Int,
	@SerializedName("instant_response") val instant_response: String,
	@SerializedName("watermark") val watermark: String,
	@SerializedName("temp") val temp: String,
	@SerializedName("base64") val base64: String,
	@SerializedName("file_prefix") val file_prefix: String,
	@SerializedName("n_samples") val n_samples: Int,
	@SerializedName("H") val H: Int,
	@SerializedName("W") val W: Int,
	@SerializedName("steps") val steps: Int
)
