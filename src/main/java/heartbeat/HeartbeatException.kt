package heartbeat

/** Heartbeat used before its host filled what it needs. */
class HeartbeatException(message: String) : app.category.CategoryException(message)
