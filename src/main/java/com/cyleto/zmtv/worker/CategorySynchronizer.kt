package com.cyleto.zmtv.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import category.Category
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import json.GsonProvider
import logging.Logger

/**
 * Takes the categories the splash screen passes as JSON under [CATEGORY_INPUT_KEY] (at most ten).
 * Fails when the input is missing or not a category list.
 */
class CategorySynchronizer(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing input ends the work as failed, without retry.
        val json = inputData.getString(CATEGORY_INPUT_KEY) ?: return Result.failure()
        // A parse error and a null result from Gson, as for an empty string, both end as failure.
        val categories: List<Category> = try {
            // The TypeToken keeps the List<Category> element type for Gson.
            GsonProvider.gson.fromJson(json, object : TypeToken<List<Category>>() {}.type)
        } catch (e: JsonParseException) {
            null
        } ?: return Result.failure()
        // Only the count is used.
        Logger.forName("CategorySynchronizer").info("Categories received: ${categories.size}")
        return Result.success()
    }

    companion object {
        const val CATEGORY_INPUT_KEY = "category_input_key"
    }
}
