package app.drama.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static testsupport.TestApp.startBackend;
import static testsupport.TestApp.stopBackend;
import static testsupport.TestApp.waitFor;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.smart.drama.SmartApplication;
import com.smart.drama.bean.UserLoginInfo;
import com.smart.system.commonlib.util.oaid.OAIdUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;
import util.Callback;

/**
 * Who the user and the device are: the login and the OAID lookups, with their waiters. Its own
 * sandbox (instrumentedPackages) gives it a process where neither has been looked up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bun.miitmdid")
public class LoginAndDeviceIdTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = startBackend();
    }

    @AfterClass
    public static void stopServer() {
        stopBackend();
    }

    private static <T> Callback<T> into(List<T> answers) {
        return new Callback<T>() {
            @Override
            public void call(T value) {
                answers.add(value);
            }
        };
    }

    /** A waiter told of a failed login that fetches again is answered by the new request. */
    @Test
    public void aWaiterThatRetriesAfterAFailedLoginGetsTheNextAnswer() throws Exception {
        LoginInfoModel model = new LoginInfoModel();
        List<UserLoginInfo> failed = new ArrayList<>();
        List<UserLoginInfo> retried = new ArrayList<>();
        server.failWith("api/user/login", 500);
        model.fetchLoginInfo(new Callback<UserLoginInfo>() {
            @Override
            public void call(UserLoginInfo info) {
                failed.add(info);
                server.failWith("api/user/login", 0);
                model.fetchLoginInfo(into(retried));
            }
        });
        waitFor(() -> retried.size() == 1);
        assertNull(failed.get(0));
        assertNotNull(retried.get(0));
    }

    /** With a cert in place, an error code from the id SDK ends its lookup, which goes on to TalkingData's id. */
    @Test
    public void anIdSdkErrorCodeStillAnswersTheWaiters() throws Exception {
        server.data().certPem = new String(Files.readAllBytes(Paths.get("src/test/resources/standin-oaid-cert.pem")), StandardCharsets.UTF_8);
        List<String> answers = new ArrayList<>();
        MdidSdkHelper.resultCode = 1008612;
        try {
            OAIdUtils.getOaid(SmartApplication.getInstance(), into(answers));
            waitFor(() -> answers.size() == 1);
        } finally {
            MdidSdkHelper.resultCode = 1008610;
        }
        assertEquals(1, server.recorded("api/oaid/cert").size());
        assertEquals(MdidSdkHelper.oaid, answers.get(0));
    }
}
