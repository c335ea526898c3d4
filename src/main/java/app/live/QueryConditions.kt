package app.live

import io.objectbox.Property
import io.objectbox.query.PropertyQueryCondition

/** `equal` for a nullable Int (ObjectBox has none): a null value matches rows whose property is null. */
fun <T> Property<T>.equal(value: Int?): PropertyQueryCondition<T> = if (value == null) isNull() else equal(value)
