// Stands in for the app's backend (and its weather service): one customer account and what it stores.
package stubserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An account (its plan, its team and its records); every change bumps rev, which sync reads. */
final class Account {
    final int id;
    String plan = "basic";
    int rev;
    final Map<String, Store> stores = new HashMap<>();
    /** Feed events, oldest first; Rec.id is the id of the object the event tells of. */
    final List<Rec> events = new ArrayList<>();

    Account(int id) {
        this.id = id;
    }

    Store store(String name) {
        return stores.computeIfAbsent(name, n -> new Store());
    }

    /** One record: its JSON as the app's keys, who made it and the rev of its last change. */
    static final class Rec {
        final int id;
        final int owner;
        final Instant created = Instant.now();
        JsonObject json = new JsonObject();
        Instant completedAt;
        int rev;

        Rec(int id, int owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    /** Records of one kind, in id order, with the ids deleted (id to rev) and a running number. */
    static final class Store {
        final Map<Integer, Rec> recs = new LinkedHashMap<>();
        final Map<Integer, Integer> deleted = new HashMap<>();
        int numbers;
    }

    /** A person who logs in; its id is also its team member id. Settings hold the units. */
    static final class User {
        final int id;
        final String email;
        final String password;
        final Account account;
        final JsonObject profile = Json.of("use_timesheets", true);
        final JsonObject settings;

        User(int id, String email, String password, Account account) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.account = account;
            this.settings = Json.of("id", id, "is_team_notification_enabled", true,
                    "units", Json.of("id", id, "area", "Hectares", "length", "Kilometres", "length_minor", "Metres",
                            "mass", "Kilograms", "speed", "Km/h", "temperature", "Celsius", "volume", "Litres", "currency", "$"));
        }

        String currency() {
            return Json.str(Json.obj(settings, "units"), "currency");
        }
    }

    /** A token handed out at login: its user, the rev it was last synced to and its push registration. */
    static final class Session {
        final User user;
        int syncedRev;
        String registrationId;

        Session(User user) {
            this.user = user;
            this.syncedRev = user.account.rev;
        }
    }
}
