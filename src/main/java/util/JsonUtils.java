/*
 * Compares two org.json values for deep structural equality, recursing through nesting. Objects
 * match by key set and per-key values regardless of key order, arrays match element by element in
 * order, and anything else is compared with equals.
 */
package util;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.view.ViewHelper;

public final class JsonUtils {
   static {
      Pattern.compile("\\\\.");
      Pattern.compile("[\\\\\"/\b\f\n\r\t]");
   }

   public static boolean jsonEquals(Object first, Object second) {
      // Two nulls are equal; if exactly one is null, the method falls through with equal still
      // false.
      if (first == null && second == null) {
         return true;
      }

      boolean equal = false;
      if (first != null && second != null) {
         equal = false;
         if (first instanceof JSONObject) {
            if (!(second instanceof JSONObject)) {
               return false;
            }

            JSONObject firstObject = (JSONObject)first;
            JSONObject secondObject = (JSONObject)second;
            // Equal sizes plus every key of the first being present in the second mean both have
            // the same key set, so {"a":1,"b":2} matches {"b":2,"a":1}.
            if (firstObject.length() != secondObject.length()) {
               return false;
            }

            Iterator keys = firstObject.keys();

            while(true) {
               // Reset to true before each key, so an empty or exhausted key set ends the loop
               // with true.
               equal = true;
               if (!keys.hasNext()) {
                  break;
               }

               String key = (String)keys.next();
               if (!secondObject.has(key)) {
                  return false;
               }

               // A JSONException while reading either value makes the result false instead of
               // propagating.
               try {
                  ViewHelper.checkNotNull(key);
                  equal = jsonEquals(firstObject.get(key), secondObject.get(key));
               } catch (JSONException e) {
                  return false;
               }

               if (!equal) {
                  return false;
               }
            }
         } else if (first instanceof JSONArray) {
            if (!(second instanceof JSONArray)) {
               return false;
            }

            JSONArray firstArray = (JSONArray)first;
            JSONArray secondArray = (JSONArray)second;
            int firstLength = firstArray.length();
            int index = secondArray.length();
            equal = false;
            if (firstLength != index) {
               return false;
            }

            for(index = 0; index < firstArray.length(); ++index) {
               try {
                  equal = jsonEquals(firstArray.get(index), secondArray.get(index));
               } catch (JSONException e) {
                  return false;
               }

               if (!equal) {
                  return false;
               }
            }

            equal = true;
         } else {
            // Leaf values compare with equals, so the boxed type matters: Integer 1 and Double 1.0
            // are unequal.
            equal = first.equals(second);
         }
      }

      return equal;
   }
}
