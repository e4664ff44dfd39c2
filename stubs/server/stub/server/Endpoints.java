// Part of the backend stand-in (see StubServer): the paths it serves, one handler each.
package stub.server;

/**
 * Every path the stand-in serves. A new endpoint is one more register line and its handler.
 */
public class Endpoints {

    static void registerAll(StubServer server) {
        server.register("app/config/info", Endpoints::configInfo);
        server.register("app/agreement/getAgreementList", Endpoints::agreementList);
        MerchantEndpoints.register(server);
        LoginEndpoints.register(server);
        TerminalEndpoints.register(server);
        MineEndpoints.register(server);
        BillsEndpoints.register(server);
        CollectEndpoints.register(server);
        SettingsEndpoints.register(server);
        MainEndpoints.register(server);
        HomeEndpoints.register(server);
        IdentityEndpoints.register(server);
    }

    /** The app settings a logged-in user's screens read (check code, limits, page links...). */
    static Object configInfo(Call call) throws ApiError {
        call.requireUser();
        return call.state().getJSONObject("config");
    }

    /** The links of the service agreement ("register") and the privacy policy ("privacy"). */
    static Object agreementList(Call call) {
        return call.state().getJSONObject("agreements");
    }
}
