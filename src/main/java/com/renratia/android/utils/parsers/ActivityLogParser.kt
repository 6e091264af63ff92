package com.renratia.android.utils.parsers

import android.text.TextUtils
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.BaseEntityModel

/**
 * Splits an activity log's template_string into literal text and the models its placeholders
 * name. A placeholder is a field name in braces: {actor}, {source}, {target} and
 * {primary_association} stand for those entities; {old_value}, {new_value}, {property_name} and
 * {text} for those values. A placeholder whose field is null, or that names no field, adds
 * nothing. With formatting, values are escaped and set in bold for an HTML caller.
 */
class ActivityLogParser {

    /**
     * The plain text of the last parse, with entity display names and raw values filled in.
     */
    var parsedText: String? = null
        private set

    fun parse(model: ActivityLogEntityModel, applyFormatting: Boolean): List<Any> {
        val parts = mutableListOf<Any>()
        val text = StringBuilder()
        // Gson may leave template_string null despite its type.
        val template = (model.template as String?).orEmpty()
        var start = 0
        for (match in PLACEHOLDER.findAll(template)) {
            addLiteral(parts, template.substring(start, match.range.first))
            text.append(template, start, match.range.first)
            when (val value = valueOf(model, match.groupValues[1])) {
                is String -> {
                    addLiteral(parts, if (applyFormatting) "<b>${TextUtils.htmlEncode(value)}</b>" else value)
                    text.append(value)
                }
                is BaseEntityModel -> {
                    parts.add(value)
                    text.append(value.displayName.orEmpty())
                }
                else -> {}
            }
            start = match.range.last + 1
        }
        addLiteral(parts, template.substring(start))
        text.append(template, start, template.length)
        parsedText = text.toString()
        return parts
    }

    /**
     * Adjacent literals are joined, so the list alternates between text and models.
     */
    private fun addLiteral(parts: MutableList<Any>, literal: String) {
        if (literal.isEmpty()) return
        val last = parts.lastOrNull()
        if (last is String) parts[parts.size - 1] = last + literal else parts.add(literal)
    }

    private fun valueOf(model: ActivityLogEntityModel, field: String): Any? = when (field) {
        "actor" -> model.actorEntity
        "source" -> model.sourceEntity
        "target" -> model.targetEntity
        "primary_association" -> model.primaryAssociation
        "old_value" -> model.oldValue
        "new_value" -> model.newValue
        "property_name" -> model.propertyName
        "text" -> model.text
        else -> null
    }

    companion object {
        private val PLACEHOLDER = Regex("\\{([a-z_]+)\\}")
    }
}
