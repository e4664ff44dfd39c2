// Part of the backend stand-in (see StubServer): the main screen's update package, the file the
// version check (LoginEndpoints' "appVersion") points at with its downUrl.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MainEndpoints {
    static void register(StubServer server) {
        server.registerPage("download/", MainEndpoints::updatePackage);
    }

    /**
     * "download/<name>": the latest version's package when name is the last part of its downUrl
     * ("{server}download/<name>"), else nothing. A package is an archive that names its version.
     */
    static StubServer.Content updatePackage(Call call, String rest) {
        JSONObject version = call.state().getJSONObject("appVersion");
        String downUrl = version.getString("downUrl");
        if (rest.isEmpty() || downUrl == null || !downUrl.endsWith("download/" + rest)) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            // The package is only a zip holding version.txt, not an installable app, though it is
            // sent with the Android package type.
            zip.write(version.getString("newVersion").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            return null;
        }
        return new StubServer.Content("application/vnd.android.package-archive", bytes.toByteArray());
    }
}
