/*
 * Posted as an event; every field is nullable, so a receiver checks acc, key and gameBean before
 * using them.
 */
package com.nn.common.bean.other

import com.nn.common.db.table.GameBean

/** Acceleration of a box device started (acc true) or stopped (false); key is the device row key. */
class AccStatusEvent(private val acc: Boolean?, private val key: String?, private val gameBean: GameBean?) {
    fun isAcc(): Boolean? = acc
    fun getKey(): String? = key
    fun getGameBean(): GameBean? = gameBean
}
