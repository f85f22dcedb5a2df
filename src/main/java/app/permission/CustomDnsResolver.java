/*
 * Answers host lookups for a network client through a DNS library. On the first lookup it installs
 * a default resolver that tries the system resolver and then two fixed public servers in turn. A
 * flag limits that setup to once per instance, and each lookup returns every address the library
 * finds for the name.
 */
package app.permission;

import android.content.Context;
import android.util.Log;

import dns.AddressLookup;
import dns.FallbackResolver;
import dns.Resolver;
import dns.ResolverRegistry;
import dns.ServerResolver;
import dnsconfig.AndroidConfig;
import network.HostResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class CustomDnsResolver implements HostResolver {

    /**
     * Each single resolver gets 5 seconds per query, while the whole fallback chain is capped at
     * 20 seconds.
     */
    private static final Duration QUERY_TIMEOUT = Duration.ofSeconds(5);
    private static final Duration TOTAL_TIMEOUT = Duration.ofSeconds(20);
    private boolean initialized;
    private Context context;

    public CustomDnsResolver(Context context) {
        this.context = context;
    }

    private void initResolvers() {
        if (initialized)
            return;

        // Set before the try, so a failed setup is not attempted again on later lookups; the
        // registry then keeps whatever default it already had.
        initialized = true;
        AndroidConfig.setContext(context);

        try {
            Resolver system = ResolverRegistry.getDefaultResolver();
            system.setTimeout(QUERY_TIMEOUT);

            Resolver googleDns = new ServerResolver("8.8.8.8");
            googleDns.setTimeout(QUERY_TIMEOUT);

            Resolver googleDns2 = new ServerResolver("8.8.4.4");
            googleDns2.setTimeout(QUERY_TIMEOUT);

            FallbackResolver resolvers = new FallbackResolver(new Resolver[]{system, googleDns, googleDns2});
            resolvers.setTimeout(TOTAL_TIMEOUT);
            ResolverRegistry.setDefaultResolver(resolvers);

        } catch (UnknownHostException e) {
            Log.w("DNS", "Couldn't initialize custom resolvers");
        }
    }

    @Override
    public List<InetAddress> lookup(String s) {
        initResolvers();
        // Arrays.asList gives a fixed-size list backed by the returned array.
        return Arrays.asList(AddressLookup.getAllByName(s));
    }
}
