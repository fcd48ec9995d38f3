/*
 * Subclassing Gson's TypeToken keeps the otherwise erased List<String> type available at runtime.
 */
package app.settings

import com.google.gson.reflect.TypeToken

class StringListType : TypeToken<List<String>>()
