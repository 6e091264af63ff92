/*
 * Lists the UI kinds an entity field can have, each tied to a string id such as "currency-amount"
 * for CURRENCY or "text" for TEXT_FIELD. Because ids often differ from constant names, lookups
 * from an id must go through fromString rather than valueOf.
 */
package com.renratia.android.data.models.enums;

public enum EntityFieldUIType {
    ADDRESS("address"),
    CHECKBOX("checkbox"),
    CONNECT("connect-field"),
    CONTACT("contact"),
    CONTACT_TYPE("contact-type"),
    COMPANY_USER("company-user"),
    CUSTOM_ACTIVITY_TYPE("custom-activity-type"),
    CURRENCY("currency-amount"),
    DATE_TIME("date-time"),
    DEAL_PRIORITY("deal-priority"),
    DEAL_STATUS("deal-status"),
    DROPDOWN("dropdown"),
    EMAIL("email"),
    EMAILS("emails"),
    FULL_NAME("full-name"),
    LEAD_STATUS("lead-status"),
    LOSS_REASON("loss-reason"),
    NUMBER("number"),
    MULTI_SELECT("multi-select"),
    ORGANIZATION("organization"),
    PERCENTAGE("percentage"),
    PHONES("phones"),
    PIPELINE("pipeline"),
    PROJECT_STATUS("project-status"),
    RELATED_ENTITY("related-entity"),
    SOCIALS("socials"),
    SOURCE("source"),
    STAGE("stage"),
    TAGS("tags"),
    TASK_PRIORITY("task-priority"),
    TEXT_FIELD("text"),
    TEXT_AREA("text-area"),
    TIMESTAMP("timestamp"),
    VISIBILITY("visibility"),
    URL("url"),
    WEBSITES("websites"),
    EMBEDDED_APP("embedded-app")
    ;
    /**
     * Set once from the constant's literal and never null.
     */
    private String id;

    EntityFieldUIType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Scans every constant in declaration order and returns the first whose id equals the argument
     * exactly. Matching is case-sensitive, so "Text" returns null, and an unknown id or null also
     * yields null, so callers must handle null. Calling equals on the constant's id means a null
     * argument is simply no match.
     */
    public static EntityFieldUIType fromString(String id) {
        for (EntityFieldUIType uiType: EntityFieldUIType.values()) {
            if (uiType.id.equals(id)) {
                return uiType;
            }
        }

        return null;
    }
}
