package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The core's server call and local storage, against a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class CoreSessionTest {
    @Rule
    public final LocalServer server =
            new LocalServer().answer("/account/balance", "{\"balance\":\"12.50\",\"firstName\":\"Ann\"}");

    @Test
    public void serverCallThroughTheSessionReachesTheCallersCallback() throws Exception {
        AtomicReference<ConfigSource> answer = new AtomicReference<>();
        Map<String, String> params = new HashMap<>();
        params.put("account", "primary");

        AppSession2.getInstance().sendKuTask("account/balance", params, new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource source) {
                answer.set(source);
            }

            @Override
            public void requestTransfer(String operation, ConfigSource source, String message, String code) {
                throw new AssertionError("call failed: " + code + " " + message);
            }
        });
        LocalServer.idleUntil(() -> answer.get() != null);

        assertEquals("{\"account\":\"primary\"}", server.last().body());
        assertEquals("12.50", new AppConfig2(answer.get()).getBalance());
        assertEquals("Ann", new AppConfig2(answer.get()).getFirstName());
    }

    @Test
    public void contactStatusIsKeptAndReadBack() {
        RecordStore store = new RecordStore(RuntimeEnvironment.getApplication());
        Beneficiary contact = new Beneficiary();
        contact.setReference("ref-1");
        contact.setBankName("Ann Lee");
        contact.setStatus(3);

        store.upsertFromRecord(contact);

        assertEquals(3, store.getValueByKey("ref-1"));
        assertEquals(3, store.getIntByName("Ann Lee"));
        store.updateIntField("Ann Lee", 0);
        assertEquals(0, store.getValueByKey("ref-1"));
        assertTrue(store.getValueByKey("unknown") == 0);
        store.close2();
    }

    // The rules a server call's flags are made from: the built-in mixed rule sits under its hidden key ("").
    @Test
    public void aRuleRegisteredBeforeTheBuiltInOnesLeavesThemInPlace() {
        ReflectionHelpers.setStaticField(ConfigRegistry.class, "registry", null); // as at start-up

        ConfigRegistry.register("other", new AllowedValues(1, 1, 1, 1));
        ConfigRegistry.initialize();

        assertEquals(2, ConfigRegistry.lookup("").getSecondValue());
    }

    @Test
    public void aLookupBeforeStartUpSetUpFindsTheBuiltInRules() {
        ReflectionHelpers.setStaticField(ConfigRegistry.class, "registry", null); // as at start-up

        assertEquals(2, ConfigRegistry.lookup("").getSecondValue());
    }
}
