/*
 * Builds a per-app ConfigSettings by hashing the host app's package name and matching it against a
 * fixed chain of known hashes. Each branch records a numeric configId and turns features on or
 * replaces endpoint URLs. loadConfig stores the hash in the static appHash before any
 * matchesAppHash call, and writes the chosen number to the static configId, which isDefaultConfig
 * reads afterwards. Unlisted apps go through a second hash check against expectedHash and
 * otherwise get the default id. After the branch, AppSettings can still turn jitter and the server
 * list off, but never on.
 */
package com.bradania.android.sdk.config;

import android.content.Context;
import android.os.Build;

import com.bradania.android.sdk.Public.EDebug;
import com.bradania.android.sdk.net.AppSettings;
import com.bradania.android.sdk.net.NetworkUtils;

/**
 * All state here is static, so every loadConfig call in the process writes the same configId and
 * appHash, and the most recent call decides what isDefaultConfig and matchesAppHash see.
 */
public class AppConfigLoader {

    /**
     * Public and mutable, and read by both the fallback branch and isDefaultConfig, so changing it
     * before loadConfig changes which id the fallback records and what counts as default.
     */
    public static int defaultConfigId = 85;
    /**
     * Written by the matched branch of loadConfig and never reset. It stays 0 until a branch runs,
     * and an early return on an empty hash leaves the value from any earlier call in place.
     */
    public static int configId;
    /**
     * Consulted only when no listed hash matched. It is compared, ignoring case, with a hash of
     * the prefixed package name, and a match selects id 1000.
     */
    public static String expectedHash = "";
    /**
     * Written at the start of each loadConfig call and read by matchesAppHash, so it must be set
     * before the branch chain runs.
     */
    private static String appHash = "";

    /**
     * Returns a new ConfigSettings on each call, so callers never share one instance, and the
     * static configId is the only result kept across calls. The if-else chain stops at the first
     * true test, so a hash listed in two branches only ever gets the earlier one.
     */
    public static ConfigSettings loadConfig(Context context) {
        // Starts from the class defaults. A branch that sets only upload, like the one choosing
        // 127, returns upload on, every other measurement off, server list and location on, and
        // all four default URLs.
        ConfigSettings configSettings = new ConfigSettings();

        // The name is read through the application context, so any Context from the same app
        // yields the same package name and therefore the same branch.
        String packageName = context
                .getApplicationContext()
                .getPackageName();
        // Stored in the static field before the first matchesAppHash call, because every
        // comparison below reads that field.
        appHash = NetworkUtils.hashPackageName(packageName);
        // An empty hash skips the whole chain and the AppSettings checks, returns plain defaults
        // and leaves configId untouched.
        if (appHash.isEmpty()) {
            return configSettings;
        }
        // Runs only after the empty check, so no log call is made when the hash comes back empty.
        EDebug.l("App hash -> " + packageName + " : " + appHash);

        // Every test below compares the stored hash ignoring case, so upper- or lower-case hex
        // output both match the lower-case literals.
        if (matchesAppHash("795237e872d31ed30e182273a1cd10bc")) {
            // The value 122 is shared by several branches with different feature sets, so configId
            // alone does not determine the settings.
            configId = 122;
            configSettings.enableAll();
            // Stored here, but isUseNewSdk also requires an API level above N, so on API 24 or
            // lower this has no effect.
            configSettings.setUseNewSdk(true);
            configSettings.setConfigUrl("https://settings.alpha-cloud.example/TEST/config-global.json");
        } else if (matchesAppHash("61fae1f3f4ee1e0f01f2a9845c987f33")) {
            configId = 202;
            configSettings.enableAll();
        } else if (matchesAppHash("e524a28b1cec93e546a4aabba177ba01")) {
            configId = 122;
            configSettings.setMeasureUpload(true);
            configSettings.setMeasureLatency(true);
        } else if (matchesAppHash("357e7222c483014916a8166cb4806ff8") ||
                matchesAppHash("afc3b99ae49043b6b1f89e1d46c3caab") ||
                matchesAppHash("e6260f184cc7cf2ba5e923ced34249ea") ||
                matchesAppHash("2d7f3a7880be4c1c6bc36dfe85c9373e") ||
                matchesAppHash("f7fa17c724db71d8ead5fea0d2dafedb") ||
                matchesAppHash("46d37ea8d3364a072cb1e606d7a5b3ff") ||
                matchesAppHash("a5f0dc2702a7a525349ebc360732eb1b") ||
                matchesAppHash("451202e6f56d74726d42d7fcc4a3900b") ||
                matchesAppHash("88fc432f099b0641cba257ee050f3dc1") ||
                matchesAppHash("9d38394e393c1209781c0074b21ab09d") ||
                matchesAppHash("1a1c83f1a37f508339114db8448fc8e5") ||
                matchesAppHash("b1ac9c6e6e4d544ebfc1d147969bcd5e") ||
                matchesAppHash("fd35f0d5e77dca056ac99129387975d5") ||
                matchesAppHash("bca97a0090a1b67c5a6a0511bff42e39") ||
                matchesAppHash("5db0b24039381fab3e92f5f394a35465") ||
                matchesAppHash("546ace1888da22132be119fc89641503") ||
                matchesAppHash("f59abdab79d016e5e974188086e213d6") ||
                matchesAppHash("f1b077697ba260a18ad434aa12773b07") ||
                matchesAppHash("0721aca14803013cf0c3580fc38fe6f8") ||
                matchesAppHash("c3ea1e1fa700d792538f3d1bdd905acd") ||
                matchesAppHash("8cb8d218d5d51032b7d54ade51306149") ||
                matchesAppHash("1d18e2fd0231a37bc817ce2229513879") ||
                matchesAppHash("86a90bc0ee6d730fdea518ef6f1b669d") ||
                matchesAppHash("c11753bec26189a53523757c18135ed7") ||
                matchesAppHash("f3c9dd0b1a4b411fbebf54846ebc34c2") ||
                matchesAppHash("4b93cf906e16b2c548f25e9584b6afc3") ||
                matchesAppHash("b33b27ffd05b6bb38085271eb99d0255") ||
                matchesAppHash("2de5cdcb9c0890c139c437dace3eb117") ||
                matchesAppHash("2c16fa7faa5b544bde7d341e9d767115") ||
                matchesAppHash("d9c880ce1d99b511f38a1b136c0a9c97") ||
                matchesAppHash("db05c0c746333804d9a33f97cf18c07f") ||
                matchesAppHash("454d774b062122c7732b5d07a722f6cb") ||
                matchesAppHash("856259f07467da0f37dd11417b10d064") ||
                matchesAppHash("cfc19435180eb7e2852e241c15cb8246") ||
                matchesAppHash("8c52f5285a06aafa83c5efaeaca97cd0") ||
                matchesAppHash("7b14ac94e89d9c204c32dd387b06ea1d") ||
                matchesAppHash("a47961a5753b7b01589f19dbc662ebbd") ||
                matchesAppHash("c4742c26a495f89cb775a60b5588764a") ||
                matchesAppHash("c19058316f29517ee425262a8ab6f68d") ||
                matchesAppHash("3052b8d585ef8bec3a76c3d7e70a3137") ||
                matchesAppHash("ec57cdeb8eb1971d4aa7bcc3091f1277") ||
                matchesAppHash("3f8baddce0bca22b7a22273953c6267f") ||
                matchesAppHash("29fb9ea97bb81b9836b95162c72436ce") ||
                matchesAppHash("5b3a1eca03e61a5ed801fb0e24eb53ef") ||
                matchesAppHash("27c8c94812695d6fa96d48bf7a52d0e3") ||
                matchesAppHash("e3d55e3930cda239ae54e9f117b94338") ||
                matchesAppHash("aea1105be5a2f92b17190be0bfc5db49") ||
                matchesAppHash("1c4533b08d291aa592d735466e756b3c") ||
                matchesAppHash("64a717a537d37c7943cc9ef69ad8922d") ||
                matchesAppHash("685ef50ef39ca95bd7e2d6d3d7d66043") ||
                matchesAppHash("3822a9c424b4dde9007c695dc8db27b0") ||
                matchesAppHash("61fb41bd8149b0eacc7fb4b490649d0a") ||
                matchesAppHash("618d05ca964b43cbecb331f5633bce7d") ||
                matchesAppHash("b63c435ab6897df63b60c53612111fbf") ||
                matchesAppHash("5d6563636f82081a7d60dd03586389bd") ||
                matchesAppHash("b1de9216101ec220effd54f69c6a5328") ||
                matchesAppHash("5b6f8938c1934510ba893e3a04b972b6") ||
                matchesAppHash("0e20ab6a46dc3e65dc972ff993fc9654") ||
                matchesAppHash("5676616ad62ecbf0f43685a4065fea85") ||
                matchesAppHash("914d856ab6adf74039aa8a59205b1ac3") ||
                matchesAppHash("3bd592588c845b639978c9e3b17a0cfd") ||
                matchesAppHash("5b81089d9d6505f767552b8c2832a8a4") ||
                matchesAppHash("65b237981f63bc91afeb65616276bcad") ||
                matchesAppHash("a49db7d24f6d68a03385b953adeafc11") ||
                matchesAppHash("81b4be9382d97ac0895c2e4f094368b7") ||
                matchesAppHash("96fbc6629d173660a56fc05cc99fb27e") ||
                matchesAppHash("3c335480491cce28077980c52ffe0730") ||
                matchesAppHash("777b1272bf8c8b41e293d44bed4164ee") ||
                matchesAppHash("40d89aa9f9406d06f4d58a430e1876aa") ||
                matchesAppHash("3500e46fb02822c5beca726ab1715825") ||
                matchesAppHash("26101bc0bc693ec7e7a48617767de531") ||
                matchesAppHash("7ac698f4c4aae25ff5e21505367e4130") ||
                matchesAppHash("6ea2271ad50bc86308df0ffb85eca4a7") ||
                matchesAppHash("7c442822d6b942acca18800d6cf84f0a") ||
                matchesAppHash("7c1d3e8995317dabefd7afd446d375ac")) {
            // The condition above is one long OR, and Java's || stops at the first matching hash,
            // so a hash's position in that list changes only how many comparisons run, not the
            // outcome.
            configId = 129;
            // enableAll touches only the measurement, server-list, location and collectLogs flags,
            // so the useNewSdk flag and the URL set next are unaffected whichever order they come
            // in.
            configSettings.enableAll();
            configSettings.setUseNewSdk(true);
            configSettings.setConfigUrl("https://settings.alpha-cloud.example/config-pe.json");
        } else if (matchesAppHash("f9b48b6eaa580615fc8654dc87920948")) {
            // Same pattern as the 129 branch but without a config URL, so the default one is kept.
            configId = 130;
            configSettings.enableAll();
            configSettings.setUseNewSdk(true);
        } else if (matchesAppHash("d602f5d80d2e8a07f057e1e12cd95b42")) {
            configId = 131;
            configSettings.enableAll();
            configSettings.setUseNewSdk(true);
            configSettings.setConfigUrl("https://settings.alpha-cloud.example/config-br.json");
        } else if (matchesAppHash("477fe3bd44dd1b3c654b1e188ae329b6")) {
            configId = 122;
            configSettings.enableAll();
            configSettings.setMeasureJitter(true);
            configSettings.setMeasureDownload(true);
        } else if (matchesAppHash("37b11891726cdf755f8c2fed9ed08281")) {
            configId = 127;
            configSettings.setMeasureUpload(true);
        } else if (matchesAppHash("ff94500aa3176073158136a75065151b")) {
            configId = 122;
            configSettings.enableAll();
            // Order matters here: enableAll turns jitter on and this later call turns it back off.
            // Swapping the two lines would leave jitter on.
            configSettings.setMeasureJitter(false);
        } else if (matchesAppHash("4af96c4a4617b1243e3e326b367ade34")) {
            configId = 122;
            configSettings.enableAll();
            configSettings.setServersUrl("https://maps.region-one.alpha-net.example/Map/GetServers");
            // Replaces both the servers URL and the probe URL, while the config and logger URLs
            // keep their defaults.
            configSettings.setProbeApiUrl("https://region-one.alpha-net.example");
        } else if (matchesAppHash("fdd32250709c59623172cd27d73b78c2")) {
            configId = 122;
            configSettings.enableAll();
        } else if (matchesAppHash("9d71db7c8b51bcdb5be704799a9731f8") || matchesAppHash("4c82a2316418be8d3dee6e278f5b527a")) {
            // Two hashes share this branch and get identical settings.
            configId = 79;
            configSettings.enableAll();
        } else if (matchesAppHash("9cd999e30b8042de68593d1bd2949dd1")) {
            configId = 73;
            configSettings.setMeasureDownload(true);
        } else if (matchesAppHash("2596e31123b24b569313763b98c8c532")) {
            configId = 125;
            configSettings.enableAll();
        } else if (matchesAppHash("3e6b7f7ff57ca6b81bf8464c4a8465d2")) {
            configId = 54;
            configSettings.setMeasureUpload(true);
        } else if (matchesAppHash("4fadf051f3215d4b16724567431555c2")) {
            // Reuses 130 from an earlier branch with different settings, so id 130 can mean upload
            // only or everything enabled.
            configId = 130;
            configSettings.setMeasureUpload(true);
        } else if (matchesAppHash("aafd98d4ea545befbb2ed1889d03ff45")) {
            configId = 71;
            configSettings.setMeasureUpload(true);
        } else if (matchesAppHash("e8c18ff45d8597d8b18dded1533c2d92")) {
            configId = 69;
            configSettings.enableAll();
        } else if (matchesAppHash("3b5517e7618fee600c1a254f4c0a8c0b")) {
            configId = 74;
            configSettings.enableAll();
        } else if (matchesAppHash("45ff1e328301c0626fffa5e0ecec3cf9") ||
                matchesAppHash("435076e408998027bb079c7592e9acd4")) {
            configId = 75;
            configSettings.enableAll();
            // Download is turned off after enableAll. Putting this call before enableAll would
            // have no effect.
            configSettings.setMeasureDownload(false);
            // sendResults lies outside enableAll, so it has to be set explicitly, and this is the
            // only branch that sets it.
            configSettings.setSendResults(true);
        } else if (matchesAppHash("2a7bdd9dbde2545f6434621721d3bbb9")) {
            configId = 76;
            configSettings.enableAll();
            // Likewise for sendEvents: enableAll never sets it, and only this branch does.
            configSettings.setSendEvents(true);
        } else if (matchesAppHash("09181f8020818ffae9e54237fc4836a8") ||
                matchesAppHash("7a62c7bd012c92805013106d7a86c54f") ||
                matchesAppHash("7419d8302784841143d80e543a92cc64")) {
            configId = 73;
            configSettings.enableAll();
            configSettings.setConfigUrl("https://settings.alpha-cloud.example/config-je.json");
        } else if (matchesAppHash("ef5ef8a602c009a2eb24337da3cad75b") ||
                matchesAppHash("7cf5ff871de130d82d990135570084f1")) {
            configId = 128;
            configSettings.enableAll();
            configSettings.setUseNewSdk(true);

            // All three endpoint URLs are replaced, but probeApiUrl keeps its class default
            // because this branch never sets it.
            configSettings.setConfigUrl("https://app.carrier-one.example/config/config.json");
            configSettings.setServersUrl("https://app.carrier-one.example/Servers/GetServers");
            configSettings.setLoggerUrl("https://col.carrier-one.example");
        } else if (matchesAppHash("4502c0b6fcb69b6ad6db0e922c9f8066") ||
                matchesAppHash("0dcd05003547854c0080d700f1972b59") ||
                matchesAppHash("1cf17045433c87865288e261c06c7338")) {
            configId = 202;
            configSettings.enableAll();
            configSettings.setUseNewSdk(true);

            configSettings.setConfigUrl("https://sdk-config.carrier-two.example/config.json");
            configSettings.setServersUrl("https://sdk-app.carrier-two.example/Servers/GetServers");
            configSettings.setLoggerUrl("https://col.carrier-two.example");
        } else if (matchesAppHash("ac22f2ad5605c86cd996361182831d22") ||
                matchesAppHash("f21e04cff50e7e6f3ec3e592dc20c8e9") ||
                matchesAppHash("24be33e3c588ca2260c6521d288d68ad") ||
                matchesAppHash("a4512226e779db5fcb16e467b027d95c") ||
                matchesAppHash("950b05e3fc689e7d8b0628f080844b49") ||
                matchesAppHash("2576ff58d82592e20f387e167d2440de") ||
                matchesAppHash("4266f805d72426dac80572d446487ff1") ||
                matchesAppHash("57e79de394eb034f05ebf6dac9a125f6") ||
                matchesAppHash("73641b211f17f6a08d35a18a9c88aabb") ||
                matchesAppHash("207ede38db90fdc72b3fda2967f22c7f") ||
                matchesAppHash("7c7e817cc3c73eccb07d3269f5a62ed1")) {
            // Eleven hashes share this branch, which enables everything except jitter and replaces
            // all URLs except the probe URL.
            configId = 57;
            configSettings.enableAll();
            configSettings.setMeasureJitter(false);
            configSettings.setConfigUrl("https://app-co.carrier-three.example/config/config.json");
            configSettings.setServersUrl("https://app-co.carrier-three.example/Servers/GetServers");
            configSettings.setLoggerUrl("https://col-co.carrier-three.example");
        } else if (matchesAppHash("76cd22ef2a976d1fc1ae4d28441a636e")) {
            configId = 78;
            configSettings.setMeasureDownload(true);
            configSettings.setMeasureUpload(true);
            configSettings.setMeasureLatency(true);
        } else if (matchesAppHash("add5b48e0cc3cfb4da45959f95876a0b")) {
            configId = 80;
            configSettings.enableAll();
            configSettings.setServersUrl("https://maps.region-one.alpha-net.example/Map/GetServers");
            configSettings.setProbeApiUrl("https://region-one.alpha-net.example");
        } else if (matchesAppHash("8ca017ccbefd04b78c9889a47b5a2767")) {
            configId = 47;
            configSettings.setMeasureUpload(true);
        } else if (matchesAppHash("284581ba55bcab7205daa141df1c326e")) {
            configId = 88;
            configSettings.enableAll();
            configSettings.setServersUrl("https://maps-region-two.alpha-net.example/Map/GetServers");
        } else if (matchesAppHash("6b265b8c2d9eda4dc58ba71bf3ec0190") ||
                matchesAppHash("a983d95215eabe579c1665fe853fbbbd")) {
            configId = 93;
            configSettings.setMeasureUpload(true);
        } else if (matchesAppHash("d11e09211b1f764969a28feffac26cb7")) {
            configId = 94;
            configSettings.setMeasureUpload(true);
        } else if (matchesAppHash("dbe2d81404b7100e87baadd674ebda8a")) {
            configId = 201;
            configSettings.enableAll();
        } else if (matchesAppHash("87cea0f6348c2a50d565ab907f751941") ||
                matchesAppHash("628ff3c09d75d60f9c67c004f3292f75")) {
            // Both hashes in this branch first get 98.
            configId = 98;

            // Overwrites the id for the first hash only. An app whose hash equals that literal
            // ends with configId 97, the other hash with 98, and both get the same flags and URLs.
            if (matchesAppHash("87cea0f6348c2a50d565ab907f751941")) {
                configId = 97;
            }

            // No enableAll here, so collectLogs stays false and every collectLogs gate in
            // ConfigSettings reports false for these apps, even though a logger URL is set.
            configSettings.setMeasureUpload(true);
            configSettings.setMeasureDownload(true);

            configSettings.setLoggerUrl("https://app.carrier-four.example");
            configSettings.setServersUrl("https://app.carrier-four.example/Servers/GetServers");
            // The URL holds a %s format placeholder. It is stored unformatted, and getConfigUrl
            // returns it that way.
            configSettings.setConfigUrl("https://app.carrier-four.example/Configuration/config.json?d=%s");
        } else if (matchesAppHash("b02b0e4d711a3532569cab5d240ab09b"))
        {
            configId = 100;
            configSettings.setMeasureDownload(true);
            configSettings.setMeasureUpload(true);
            configSettings.setMeasureJitter(true);
            // useFallback is set only here and in the branch choosing 123, because enableAll never
            // touches it.
            configSettings.setUseFallback(true);
            configSettings.setLoggerUrl("https://app-v01.carrier-five.example");
            configSettings.setServersUrl("https://app-v01.carrier-five.example/Servers/GetServers");
            configSettings.setConfigUrl("https://app-v01.carrier-five.example/Configuration/config.json?d=%s");
        } else if (matchesAppHash("c9573d23c03865933eb229a173ff1fa8") ||
                matchesAppHash("de870c2d1a5f9f9439cd8fc6e4fdf81d") ||
                matchesAppHash("e69b955d74ddcc433eb99a181558cfdb") ||
                matchesAppHash("5bbb352def40f4750ac4fe0a02b2af89") ||
                matchesAppHash("35de265ec2ed2045831a818fd494800b") ||
                matchesAppHash("0dd9bd0026b1abebe4db531549a325df") ||
                matchesAppHash("92d944ca6591e116e24bb0d399ce5255") ||
                matchesAppHash("35574949722e8e9a1a5b0ed189a16981") ||
                matchesAppHash("3b20b33f0d222644be7613cb7189e45d") ||
                matchesAppHash("61006862b238cfaf07697c81a030468a") ||
                matchesAppHash("62d157d0fe2129285f004d6d3ea4be5c") ||
                matchesAppHash("cebe7df11bd0deafcf8b6277f4788775") ||
                matchesAppHash("90fad2c3b059a90594b65e7f4723be21") ||
                matchesAppHash("2dfe8c11eba7da85d21f79e33c8c4f23") ||
                matchesAppHash("a10dc13271c413f5eb55771298dde2e1") ||
                matchesAppHash("9ac9a30c0cf60a093684ffdbaddaabe6") ||
                matchesAppHash("bd4670bf1c07b5e9152f6eaa4c1a1e0c") ||
                matchesAppHash("e962f923608faea6d06a551f907be960") ||
                matchesAppHash("7fecf5e986f092de663a9cb4d3bf263b") ||
                matchesAppHash("e02945148f335e0f5714e658d642aa53")) {
            // Upload only. Without enableAll, packet loss, latency, jitter and collectLogs stay
            // off.
            configId = 101;
            configSettings.setMeasureUpload(true);
        } else if (matchesAppHash("7633e8a4d413f9b301755ddcbfefff91") ||
                matchesAppHash("572a7510510e493239d526d6a5dd21c4")) {
            configId = 105;
            configSettings.setMeasureUpload(true);
            configSettings.setMeasurePacketLoss(true);
            // Packet loss is turned on without enableAll, and server-list use is switched off. The
            // AppSettings check at the end can only keep it off.
            configSettings.setUseServerList(false);
        } else if (matchesAppHash("6d24a5cb1d344c927b9737f8b873491f") ||
                matchesAppHash("0fd8f4bfbfbb6027cee4ca3c34da6bd5")) {
            configId = 106;
            configSettings.setMeasureUpload(true);
            configSettings.setMeasurePacketLoss(true);
            configSettings.setUseServerList(false);
        } else if (matchesAppHash("87a3fb5c9c85803155dc5c3f59b8228a")) {
            configId = 107;
            configSettings.setMeasureUpload(true);
            // Turns location off over its true default. The branches from here through the one
            // choosing 116 differ only in configId.
            configSettings.setUseLocation(false);
        } else if (matchesAppHash("ca83e5b64afdd407c877722ddad38b1f")) {
            configId = 108;
            configSettings.setMeasureUpload(true);
            configSettings.setUseLocation(false);
        } else if (matchesAppHash("f2eeb0dac4c45d4d67060f7bfda45d11")) {
            configId = 109;
            configSettings.setMeasureUpload(true);
            configSettings.setUseLocation(false);
        } else if (matchesAppHash("dbb341bbcb7d54b29df15e9ac8876b1c")) {
            configId = 110;
            configSettings.setMeasureUpload(true);
            configSettings.setUseLocation(false);
        } else if (matchesAppHash("56562bbc735a89be4de0572acab215af")) {
            configId = 111;
            configSettings.setMeasureUpload(true);
            configSettings.setUseLocation(false);
        } else if (matchesAppHash("4e5d1c775635047ff44e32f1399a8f31")) {
            configId = 112;
            configSettings.setMeasureUpload(true);
            configSettings.setUseLocation(false);
        } else if (matchesAppHash("ec92a6a11b27a2ac8a01823ee688bf86")) {
            configId = 113;
            configSettings.setMeasureUpload(true);
            configSettings.setUseLocation(false);
        } else if (matchesAppHash("b1635071a49b5dddf1176452b97639b0")) {
            configId = 114;
            configSettings.setMeasureUpload(true);
            configSettings.setUseLocation(false);
        } else if (matchesAppHash("9b810650eb351f768da10cfe446c07f9")) {
            configId = 115;
            configSettings.setMeasureUpload(true);
            configSettings.setUseLocation(false);
        } else if (matchesAppHash("c2f3024fe5fa9ebe45220447b0c69ff1")) {
            configId = 116;
            configSettings.setMeasureUpload(true);
            configSettings.setUseLocation(false);
        } else if (matchesAppHash("fce750d9ff7122dad0ef59783864a473")) {
            configId = 119;
            // Upload only, with location and server list left at their true defaults.
            configSettings.setMeasureUpload(true);
        } else if (matchesAppHash("d83027babb0a9045bb01fae837173a87")) {
            configId = 123;
            configSettings.setMeasureUpload(true);
            configSettings.setMeasureJitter(true);
            configSettings.setMeasureDownload(true);
            // Download, upload, jitter and fallback are set without enableAll, so latency, packet
            // loss and collectLogs stay off.
            configSettings.setUseFallback(true);
        } else {
            // Unlisted apps: compare a hash of the prefixed package name with the expected value
            String appPropertiesHash = NetworkUtils.hashKey("android.sample." + packageName);

            // equalsIgnoreCase makes the match independent of hex letter case.
            if (appPropertiesHash.equalsIgnoreCase(expectedHash)) {
                // 1000 is assigned only here. isDefaultConfig would report these apps as default
                // only if defaultConfigId were changed to 1000.
                configId = 1000;
                configSettings.setMeasureUpload(true);
                configSettings.setUseLocation(false);
            } else {
                // Records the default id so that isDefaultConfig returns true afterwards.
                // enableAll and the next line then leave every measurement on except latency.
                configId = defaultConfigId;
                configSettings.enableAll();
                configSettings.setMeasureLatency(false);
            }
        }

        // Runs after every branch, including the fallback, so app-level settings can veto jitter
        // or the server list that a branch enabled. They never turn either one on.
        if (!AppSettings.getInstance(context).isJitterAllowed()) {
            configSettings.setMeasureJitter(false);
        }
        // getInstance is called again with the same context for the second check, and a false
        // result here overrides even the true default of useServerList.
        if (!AppSettings.getInstance(context).isServerListAllowed()) {
            configSettings.setUseServerList(false);
        }

        return configSettings;
    }

    /**
     * Compares numbers only. The result is true after the fallback branch, and false before any
     * loadConfig call unless defaultConfigId is 0. If defaultConfigId were changed to an id a
     * branch also uses, such as 122, that branch would read as default too.
     */
    public static boolean isDefaultConfig() {
        return configId == defaultConfigId;
    }

    /**
     * Reads the static appHash, so its result is meaningful only inside loadConfig after that
     * field has been written for the current package.
     */
    private static boolean matchesAppHash(String value) {
        return appHash.equalsIgnoreCase(value);
    }

    /**
     * Mutable value holder filled by loadConfig. Booleans start false except useServerList and
     * useLocation, which start true, and the four URLs start at fixed defaults that a branch may
     * replace.
     */
    public static class ConfigSettings {
        private boolean measureDownload = false;
        private boolean measureUpload = false;
        private boolean measureLatency = false;
        private boolean measureJitter = false;
        private boolean measurePacketLoss = false;
        /**
         * collectLogs has no setter and is set only by enableAll. Most gate methods at the bottom
         * return it, so calling enableAll turns all of them on together.
         */
        private boolean collectLogs = false;
        private boolean useNewSdk = false;
        private boolean sendResults = false;
        private boolean sendEvents = false;
        private boolean useFallback = false;
        /**
         * True by default, so branches without enableAll still use the server list unless they, or
         * the AppSettings check, turn it off.
         */
        private boolean useServerList = true;
        /**
         * Also true by default, so location stays on unless a branch explicitly passes false.
         */
        private boolean useLocation = true;
        private String serversUrl = "https://app-api.alpha-net.example/GetServers";
        /**
         * Only two branches replace this default.
         */
        private String probeApiUrl = "https://logger.alpha-cloud.example";
        private String configUrl = "https://settings.alpha-cloud.example/config-global.json";
        /**
         * Backs getLoggerUrl, getServerUrl and getLogCUrl, so replacing it changes all three.
         */
        private String loggerUrl = "https://logger.alpha-cloud.example";

        /**
         * Turns on every measurement plus server list, location and collectLogs. It leaves
         * sendResults, sendEvents, useFallback, useNewSdk and all URLs as they are. A setter
         * called after it overrides its value, and a flag set before it is overwritten.
         */
        public void enableAll() {
            this.measureDownload = true;
            this.measureUpload = true;
            this.measureLatency = true;
            this.measureJitter = true;
            this.measurePacketLoss = true;
            this.useServerList = true;
            this.useLocation = true;
            this.collectLogs = true;
        }

        public void setLoggerUrl(String loggerUrl) {
            this.loggerUrl = loggerUrl;
        }

        /**
         * Stored verbatim, so a value containing a %s placeholder stays unformatted.
         */
        public void setConfigUrl(String configUrl) {
            this.configUrl = configUrl;
        }

        public String getLoggerUrl() {
            return loggerUrl;
        }

        public String getConfigUrl() {
            return configUrl;
        }

        public String getProbeApiUrl() {
            return probeApiUrl;
        }

        public String getServersUrl() {
            return serversUrl;
        }

        /**
         * loadConfig's final AppSettings check also calls this, which is why jitter can end up
         * false after a branch set it true.
         */
        public void setMeasureJitter(boolean measureJitter) {
            this.measureJitter = measureJitter;
        }

        public void setMeasurePacketLoss(boolean measurePacketLoss) {
            this.measurePacketLoss = measurePacketLoss;
        }

        /**
         * Also called by the final AppSettings check in loadConfig, so an earlier true can be
         * overridden.
         */
        public void setUseServerList(boolean useServerList) {
            this.useServerList = useServerList;
        }

        public void setUseLocation(boolean useLocation) {
            this.useLocation = useLocation;
        }

        public void setServersUrl(String serversUrl) {
            this.serversUrl = serversUrl;
        }

        public void setMeasureDownload(boolean measureDownload) {
            this.measureDownload = measureDownload;
        }

        public void setMeasureUpload(boolean measureUpload) {
            this.measureUpload = measureUpload;
        }

        public void setProbeApiUrl(String probeApiUrl) {
            this.probeApiUrl = probeApiUrl;
        }

        public void setSendEvents(boolean sendEvents) {
            this.sendEvents = sendEvents;
        }

        public void setSendResults(boolean sendResults) {
            this.sendResults = sendResults;
        }

        /**
         * Only records the request; isUseNewSdk adds the platform-level condition.
         */
        public void setUseNewSdk(boolean useNewSdk) {
            this.useNewSdk = useNewSdk;
        }

        public boolean isSendResults() {
            return this.sendResults;
        }

        public boolean isSendEvents() {
            return this.sendEvents;
        }

        public boolean isMeasureDownload() {
            return this.measureDownload;
        }

        public boolean isMeasureUpload() {
            return this.measureUpload;
        }

        public void setUseFallback(boolean useFallback) {
            this.useFallback = useFallback;
        }

        public boolean isUseFallback() {
            return this.useFallback;
        }

        public boolean isUseNewSdk() {
            // True only when the flag is set and the device runs an API level above N, that is 25
            // or higher. On API 24 or lower a branch that set useNewSdk still reads false here.
            return (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && this.useNewSdk);
        }

        public void setMeasureLatency(boolean measureLatency) {
            this.measureLatency = measureLatency;
        }

        public boolean isMeasureLatency() {
            return measureLatency;
        }

        public boolean isMeasureJitter() {
            return measureJitter;
        }

        public boolean isMeasurePacketLoss() {
            return measurePacketLoss;
        }

        public boolean isUseServerList() {
            return useServerList;
        }

        public boolean isUseLocation() {
            return useLocation;
        }

        /**
         * Reflects the flag that only enableAll sets.
         */
        public boolean isCollectLogs() {
            return collectLogs;
        }
    
        // The gates below are the features the package's branch turned on (collectLogs: the
        // SDK's background work); the flags no branch sets stay off.

        public boolean isBackgroundJobEnabled() {
            // Any branch that called enableAll, including the default fallback, has background
            // work on. Branches such as the upload-only ones have it off.
            return collectLogs;
        }

        /**
         * Follows the same flag, so it cannot be enabled separately from the background-job gate.
         */
        public boolean isConfigWorkerAllowed() {
            return collectLogs;
        }

        /**
         * Passive work follows collectLogs too, so no branch can enable it without also enabling
         * the VoIP, YouTube and position gates.
         */
        public boolean isPassiveWorkerEnabled() {
            return collectLogs;
        }

        /**
         * Identical to isPassiveWorkerEnabled, since both return collectLogs.
         */
        public boolean isPassiveWorkerAllowed() {
            return collectLogs;
        }

        /**
         * Also tied to collectLogs, like every other gate in this group that is not constant.
         */
        public boolean isLogPmAllowed() {
            return collectLogs;
        }

        /** The logger PassiveWorker posts to. */
        public String getServerUrl() {
            // Returns loggerUrl, the same value as getLoggerUrl and getLogCUrl, so a branch's
            // setLoggerUrl call redirects this too.
            return loggerUrl;
        }

        /**
         * Follows collectLogs, so it is false for every branch that skipped enableAll, such as the
         * one choosing 1000.
         */
        public boolean hasPermission() {
            return collectLogs;
        }

        /** Geofence events may start config runs. */
        public boolean isPermissionGranted() {
            // Reads collectLogs like the other gates.
            return collectLogs;
        }

        /**
         * True exactly when collectLogs is, with no separate field to disable it.
         */
        public boolean isVoIPTestEnabled() {
            return collectLogs;
        }

        /**
         * Same gate as the VoIP test, so the two are always on or off together.
         */
        public boolean isYoutubeTestEnabled() {
            return collectLogs;
        }

        /**
         * Tied to collectLogs, like getLogCUrl's endpoint, which comes from loggerUrl.
         */
        public boolean hasLogCPermission() {
            return collectLogs;
        }

        /** Backups are re-sent over any connection (else only on Wi-Fi). */
        public boolean isBackupEnabled() {
            // Constant false with no field behind it, so no branch or setter can change it.
            return false;
        }

        public boolean isWifiOnly() {
            // Also constant false, whatever branch ran.
            return false;
        }

        public boolean isLowBandwidthOnly() {
            // Constant false as well, independent of the chosen configId.
            return false;
        }

        public boolean isOutdoorDetectionEnabled() {
            // Follows collectLogs, so the default fallback turns it on.
            return collectLogs;
        }

        public boolean isAutoPositionEnabled() {
            // Follows collectLogs, together with outdoor detection.
            return collectLogs;
        }

        public String getLogCUrl() {
            // Returns loggerUrl too, so branches that set a logger URL also change this endpoint.
            return loggerUrl;
        }
    }
}
