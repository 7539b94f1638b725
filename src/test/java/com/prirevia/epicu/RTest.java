/*
 * Checks by reflection that every int id in R's nested classes lies in package 0x7f, that each
 * class has one type byte no other class uses, and that no id repeats across R.
 */
package com.prirevia.epicu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class RTest {

  @Test
  void everyIdCarriesTheAppPackageAndItsClassTypeAndIsUnique() throws IllegalAccessException {
    Map<Integer, String> classOfType = new HashMap<>();
    Map<Integer, String> nameOfId = new HashMap<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Integer typeByte = null;
      for (Field field : type.getDeclaredFields()) {
        // Fields of other types, such as int arrays, take no part in any check.
        if (field.getType() != int.class) {
          continue;
        }
        String name = "R." + type.getSimpleName() + "." + field.getName();
        int id = field.getInt(null);
        // For 0x7f020001 this gives type byte 0x02, while the unsigned shift below gives 0x7f.
        int idType = (id >> 16) & 0xff;
        assertEquals(0x7f, id >>> 24, name + " is not in the app's package 0x7f");
        // The first int field fixes the class's type byte, and later fields must match it.
        if (typeByte == null) {
          typeByte = idType;
          assertNull(classOfType.put(typeByte, type.getSimpleName()),
              "R." + type.getSimpleName() + " shares its type byte with another class");
        }
        assertEquals(typeByte, idType, name + " has another type byte than its class");
        assertNull(nameOfId.put(id, name), name + " repeats the id of another resource");
      }
    }
    // Keeps the test from passing when R has no int ids.
    assertFalse(nameOfId.isEmpty(), "R holds no ids");
  }
}
