package com.nn.common.db.dao

import androidx.room.Dao

/** DAO of table `tracked_message`; no queries are used yet. */
@Dao
interface TrackedMessageDao
