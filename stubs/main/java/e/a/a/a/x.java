// Stand-in for the billing library's inventory service: answers a query with the requested skus
// of each type that are paid (a_2.paid), synchronously on the calling thread.
package e.a.a.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import billing.g0;

public class x {
    private final e.a.a.a.a_2 client;

    x(e.a.a.a.a_2 client) {
        this.client = client;
    }

    /** Answers the request through callback (while the client is connected). */
    public void a(d_2 request, a_2 callback) {
        if (!client.connected) {
            return;
        }
        Map<String, b_2> inventories = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : request.skus.entrySet()) {
            List<g0> owned = new ArrayList<>();
            for (String sku : entry.getValue()) {
                if (e.a.a.a.a_2.paid.contains(sku)) {
                    owned.add(e.a.a.a.a_2.purchase(sku));
                }
            }
            inventories.put(entry.getKey(), new b_2(owned));
        }
        callback.a(new c_2(inventories));
    }

    /** A query: the skus to look up, by item type. */
    public static class d_2 {
        final Map<String, List<String>> skus = new HashMap<>();

        public static d_2 c() {
            return new d_2();
        }

        /** Asks for item details too; the stand-in has none to give. */
        public void b() {
        }

        public void a(String type, List<String> skus) {
            this.skus.put(type, skus);
        }
    }

    /** Receives the answer to a query. */
    public interface a_2 {
        void a(c_2 result);
    }

    /** The answer to a query: one inventory per item type. */
    public static class c_2 {
        private final Map<String, b_2> inventories;

        c_2(Map<String, b_2> inventories) {
            this.inventories = inventories;
        }

        public b_2 a(String type) {
            return inventories.getOrDefault(type, new b_2(new ArrayList<>()));
        }
    }

    /** The purchases owned of one item type. */
    public static class b_2 {
        private final List<g0> purchases;

        b_2(List<g0> purchases) {
            this.purchases = purchases;
        }

        public boolean a(String sku) {
            for (g0 purchase : purchases) {
                if (purchase.a.equals(sku)) {
                    return true;
                }
            }
            return false;
        }

        public Iterable<g0> a() {
            return purchases;
        }
    }
}
