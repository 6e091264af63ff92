/*
 * Maps server error type strings to enum constants so responses can be matched by type; fromValue
 * does an exact, case-sensitive lookup.
 */
package com.renratia.android.utils.constants;

public enum ServerError {
    ACCOUNT_EXPIRED_ERROR("AccountExpiredError"),
    ACCOUNT_OWNER_RESTRICTED_ERROR("AccountOwnerRestrictedError"),
    ADMIN_RESTRICTED_ERROR("AdminRestrictedError"),
    CAPABILITY_RESTRICTED_ERROR("CapabilityRestrictedError"),
    GROUP_PERMISSION_ERROR("GroupPermissionError"),
    INTEGRITY_ERROR("IntegrityError"),
    PERMISSION_ERROR("PermissionError"),

    // Record could not be found at the given endpoint
    DOES_NOT_EXIST("ActiveRecord::RecordNotFound"),

    CONTACT_NOT_VISIBLE_ERROR("ContactNotVisibleError"),
    DUPLICATE_EMAIL_ERROR("DuplicateEmailError"),
    ORGANIZATION_EMAIL_DOMAIN_ERROR("OrganizationEmailDomainError");

    private String value;

    ServerError(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static ServerError fromValue( String value ){
        for (ServerError errorType : ServerError.values()) {
            // A null or unknown value never equals any constant's string, so the loop ends and
            // null is returned.
            if (errorType.getValue().equals(value)) {
                return errorType;
            }
        }
        return null;
    }
}
