// Stand-in for the shadowsocks core's profile database: profiles kept in memory, each stored as
// a copy, with ids counted from 1.
package com.github.shadowsocks.database

object PrivateDatabase {
    val profileDao = ProfileDao()

    class ProfileDao {
        private val rows = LinkedHashMap<Long, Profile>()

        fun listAll(): List<Profile> = rows.values.map { it.copy() }

        fun getById(id: Long): Profile? = rows[id]?.copy()

        fun nextOrder(): Long? = rows.values.maxOfOrNull { it.userOrder }?.plus(1)

        fun create(profile: Profile): Long {
            val id = (rows.keys.maxOrNull() ?: 0) + 1
            rows[id] = profile.copy(id = id)
            return id
        }

        /** Returns the number of rows changed: 1, or 0 when no profile has that id. */
        fun update(profile: Profile): Int {
            if (!rows.containsKey(profile.id)) return 0
            rows[profile.id] = profile.copy()
            return 1
        }
    }
}
