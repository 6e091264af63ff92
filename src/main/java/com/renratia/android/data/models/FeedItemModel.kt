package com.renratia.android.data.models

/**
 * A home feed item has the shape of a collaboration item (id, type, attributes with
 * feed_item_type), so it is that class under its feed name.
 */
typealias FeedItemModel = CollaborationItemModel
