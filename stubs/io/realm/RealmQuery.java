// Stand-in for Realm (io.realm, the mobile database; its Android native library can't load on the
// JVM): a query on one class of Realm's in-memory store. Conditions are joined by AND, or() starts
// an alternative; a field path such as "channels.id" follows links and lists, and matches when any
// reached value matches.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    /**
     * Alternatives joined by or(): an object matches when every condition of one of them holds.
     */
    private final List<List<Predicate<RealmObject>>> alternatives = new ArrayList<>();
    private String[] sortFields = new String[0];
    private Sort[] sortOrders = new Sort[0];

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        alternatives.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldPath, String value) {
        return condition(fieldPath, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldPath, Boolean value) {
        return condition(fieldPath, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> greaterThan(String fieldPath, Date value) {
        return condition(fieldPath, v -> v != null && ((Date) v).after(value));
    }

    /**
     * Case.INSENSITIVE lowercases with full Unicode root-locale rules here, while Realm folds only
     * Latin-1 letters and compares all others exactly.
     */
    public RealmQuery<E> contains(String fieldPath, String value, Case casing) {
        return condition(fieldPath, v -> v != null && (casing == Case.SENSITIVE
                ? v.toString().contains(value)
                : v.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))));
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match");
        }
        this.sortFields = fieldNames;
        this.sortOrders = sortOrders;
        return this;
    }

    public RealmResults<E> findAll() {
        return realm.findAll(clazz, this::matches, order());
    }

    /**
     * An unknown field name fails here only when findAll tests a stored row, through Realm.read's
     * IllegalArgumentException, so an empty table never reports it; Realm itself rejects the name
     * as soon as the condition is added.
     */
    private RealmQuery<E> condition(String fieldPath, Predicate<Object> test) {
        alternatives.get(alternatives.size() - 1).add(row -> {
            for (Object value : values(row, fieldPath)) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    private boolean matches(RealmObject row) {
        boolean anyCondition = false;
        for (List<Predicate<RealmObject>> conditions : alternatives) {
            if (conditions.isEmpty()) {
                continue;
            }
            anyCondition = true;
            boolean all = true;
            for (Predicate<RealmObject> condition : conditions) {
                all = all && condition.test(row);
            }
            if (all) {
                return true;
            }
        }
        return !anyCondition;
    }

    /**
     * The values a dotted path reaches from the object, through linked objects and lists.
     */
    private static List<Object> values(Object object, String fieldPath) {
        List<Object> values = Collections.singletonList(object);
        for (String name : fieldPath.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object owner : values) {
                if (owner == null) {
                    continue;
                }
                Object value = Realm.read(owner, name);
                if (value instanceof RealmList) {
                    next.addAll((RealmList<?>) value);
                } else {
                    next.add(value);
                }
            }
            values = next;
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private Comparator<RealmObject> order() {
        Comparator<RealmObject> order = (a, b) -> 0;
        for (int i = 0; i < sortFields.length; i++) {
            String field = sortFields[i];
            Comparator<RealmObject> byField = (a, b) -> {
                Object x = Realm.read(a, field);
                Object y = Realm.read(b, field);
                // nulls come first in ascending order
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return ((Comparable<Object>) x).compareTo(y);
            };
            order = order.thenComparing(sortOrders[i] == Sort.DESCENDING ? byField.reversed() : byField);
        }
        return order;
    }
}
