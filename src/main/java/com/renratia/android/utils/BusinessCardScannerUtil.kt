/*
 * Reads a business card image in two stages and then turns the result into a BusinessCardModel.
 * extractInfo runs cloud text recognition and English entity extraction, and always reports
 * through its callback, with empty values on any failure. createContactModel then files the
 * address, email, URL and phone entities and strips their lines from a working copy of the text.
 * Company, job title and name are guessed from the lines that remain, and each guess removes its
 * line so a later guess cannot reuse it.
 */
package com.renratia.android.utils

import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.mlkit.nl.entityextraction.Entity
import com.google.mlkit.nl.entityextraction.EntityAnnotation
import com.google.mlkit.nl.entityextraction.EntityExtraction
import com.google.mlkit.nl.entityextraction.EntityExtractionParams
import com.google.mlkit.nl.entityextraction.EntityExtractorOptions
import com.renratia.android.data.models.BusinessCardModel
import java.util.Locale

object BusinessCardScannerUtil {

    /**
     * Runs three chained asynchronous tasks: recognition, then the model download, then
     * annotation. Each failure branch calls onFinished with an empty string and list before
     * logging, so callers can treat an empty text as failure.
     */
    fun extractInfo(image: FirebaseVisionImage, onFinished: (text: String, entityAnnotation: List<EntityAnnotation>) -> Unit) {
        val detector = FirebaseVision.getInstance().cloudTextRecognizer
        detector.processImage(image).addOnSuccessListener { recognizedText ->
            val entityExtractor = EntityExtraction.getClient(
                EntityExtractorOptions.Builder(EntityExtractorOptions.ENGLISH).build()
            )
            // The extractor is closed on every outcome after it is created, so it is not reused
            // between calls.
            entityExtractor.downloadModelIfNeeded()
                .addOnSuccessListener {
                    entityExtractor
                        .annotate(EntityExtractionParams.Builder(recognizedText.text).build())
                        .addOnSuccessListener { entityAnnotations ->
                            entityExtractor.close()
                            onFinished(recognizedText.text, entityAnnotations)
                        }
                        .addOnFailureListener { exception ->
                            entityExtractor.close()
                            onFinished("", emptyList())
                            LogUtil.log(
                                LogUtil.LogLevel.Warning,
                                "Extract info failed: $exception"
                            )
                        }
                }
                .addOnFailureListener { exception ->
                    entityExtractor.close()
                    onFinished("", emptyList())
                    LogUtil.log(
                        LogUtil.LogLevel.Warning,
                        "Download ML model failed: $exception"
                    )
                }
        }.addOnFailureListener { exception ->
            onFinished("", emptyList())
            LogUtil.log(
                LogUtil.LogLevel.Warning,
                "Text recognition failed: $exception"
            )
        }
    }

    /**
     * Expects recognizedText to use newline-separated lines, since annotated text is only removed
     * when it fills a whole line ending in a newline.
     */
    fun createContactModel(recognizedText: String, entityAnnotations: List<EntityAnnotation>): BusinessCardModel {
        var text = recognizedText

        val businessCardModel = BusinessCardModel()
        val emailProviders = ArrayList<String>()
        for (annotation in entityAnnotations) {
            for (entity in annotation.entities) {
                // The removal happens for every entity before its type is checked, so a phone
                // check below sees text that already lacks this line.
                text = text.replace(annotation.annotatedText + "\n", "")
                when (entity.type) {
                    Entity.TYPE_ADDRESS -> {
                        businessCardModel.address = annotation.annotatedText
                    }
                    Entity.TYPE_EMAIL -> {
                        businessCardModel.emails.add(annotation.annotatedText)
                        emailProviders.add(
                            annotation.annotatedText
                                .substringAfter("@")
                                .substringBefore(".")
                        )
                    }
                    Entity.TYPE_URL -> {
                        businessCardModel.websites.add(annotation.annotatedText)
                    }
                    Entity.TYPE_PHONE -> {
                        val recognizedPhone = annotation.annotatedText
                        // The phone is skipped if it still occurs in the remaining text, such as
                        // inside a longer line, or if it is part of the stored address.
                        if (text.contains(recognizedPhone) ||
                            (businessCardModel.address?.contains(recognizedPhone) == true)
                        ) continue
                        businessCardModel.phones.add(annotation.annotatedText)
                    }
                    else -> {
                        continue
                    }
                }
            }
        }

        // Each apply removes the guessed line and its newline from text, so the name pass below
        // does not pick the company or title again.
        businessCardModel.companyName =
            guessCompanyFromEmail(emailProviders, text)?.apply { text = text.replace("$this\n", "") }
        businessCardModel.jobTitle =
            guessJobTitle(text)?.apply { text = text.replace("$this\n", "") }

        // Only lines longer than three characters count: the first fills name, and the next fills
        // companyName if the email guess left it null.
        text.split("\n").forEach {
            if (it.length > 3) {
                if (businessCardModel.name == null) {
                    businessCardModel.name = it
                } else if (businessCardModel.companyName == null) {
                    businessCardModel.companyName = it
                }
            }

            if (businessCardModel.name == null || businessCardModel.companyName == null) {
                return@forEach
            }
        }

        return businessCardModel
    }

    /**
     * First returns the original line that equals a domain once spaces are removed and it is
     * lowercased; for example, the line "Ac me" matches acme. If no line matches, it falls back to
     * the first domain in email order that is not a generic provider.
     */
    private fun guessCompanyFromEmail(emailProviders: List<String>, unprocessedText: String): String? {
        // Insertion order is kept so that firstOrNull picks the earliest non-generic domain; a
        // repeated domain keeps its first position.
        val companyNameMatch = LinkedHashMap<String, Boolean>()

        val lines = unprocessedText.split("\n")
        for (middleName in emailProviders) {
            lines.forEachIndexed { index, line ->
                if (line.replace(" ", "").lowercase(Locale.ROOT) == middleName) {
                    return lines[index]
                }
            }
            // A domain counts as a company only if it is not a generic email provider
            companyNameMatch[middleName] = EmailProvider.values().none { emailProvider -> emailProvider.value == middleName }
        }
        return companyNameMatch.entries.firstOrNull { it.value }?.key
    }

    /**
     * Lines are checked in order and keywords are matched case-insensitively as substrings, so the
     * first line holding any keyword wins.
     */
    private fun guessJobTitle(unprocessedText: String): String? {
        val lines = unprocessedText.split("\n")

        for (line in lines) {

            JobTitleKeywors.values().forEach { jobTitle ->
                if (line.contains(jobTitle.value, true)) {
                    return line
                }
            }
        }
        return null
    }

    /**
     * Domains equal to these values never become a company name through the fallback.
     */
    private enum class EmailProvider(val value: String) {
        GMAIL("gmail"),
        HOTMAIL("hotmail"),
        OUTLOOK("outlook"),
        YAHOO("yahoo"),
        ICLOUD("icloud"),
        MSN("msn")
    }

    private enum class JobTitleKeywors(val value: String) {
        DESIGNER("designer"),
        MANAGER("manager"),
        ENGINEER("engineer"),
        AGENT("agent"),
        DIRECTOR("director"),
        DEVELOPER("developer"),
        ARCHITECT("architect"),
        VP_OF("vp of"),
        PRESIDENT_OF("president of"),
        SUPERVISOR("supervisor"),
        CEO("ceo"),
        REPRESENTATIVE("representative"),
        OFFICER("officer"),
        ADVISOR("advisor"),
        SPECIALIST("specialist"),
        LAWYER("lawyer"),
        DOCTOR("doctor"),
        ASSISTANT("assistant")
    }
}
