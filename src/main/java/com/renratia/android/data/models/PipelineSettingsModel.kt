/*
 * Maps string keys to PipelineConfigModel entries as a named HashMap subtype.
 */
package com.renratia.android.data.models

class PipelineSettingsModel : HashMap<String, PipelineConfigModel>()
