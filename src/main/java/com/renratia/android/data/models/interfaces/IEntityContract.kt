/*
 * Gathers twelve separate contracts, from id and naming through tags and custom fields to JSON
 * output, into one entity type, so any implementer must provide all of their members.
 */
package com.renratia.android.data.models.interfaces

interface IEntityContract :
    IHasId,
    IHasName,
    IHasDescription,
    IHasDisplayName,
    IHasDisplayDescription,
    IHasVisibility,
    IHasFollowed,
    IHasOwner,
    IHasTags,
    IHasCustomFields,
    IHasEntityType,
    IJsonSerializable
