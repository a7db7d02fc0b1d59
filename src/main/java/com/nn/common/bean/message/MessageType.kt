/*
 * Renaming a constant or changing a value orphans rows already stored under the old one.
 */
package com.nn.common.bean.message

/**
 * Kind of a message. Entities store [name] in their `messageType` column; the push table's
 * `msgType` column holds `value.toString()`.
 */
enum class MessageType(val value: Int) {
    SYSTEM(0),
    APPOINTMENT(1),
    FEEDBACK(2),
    PROGRAM(3)
}
