package app.ui;

public class ServerConfig11 {
        private String uploadUrl;
        private String loginPath;
        private String logPath;
        private String baseUrl;
        private String region;
        private String webPath;
        private String vendorId;
        private String ident;
        private String zone;
        private String appSecret;
        private String appKey;
        private String pushPath;
        private ConfigArray settings;
        private String widgetUrl;

        public ServerConfig11(ConfigSource json) {
            {
                short key = (short)(AppUtils.nextRandomInt()^18846);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    chars[index] = type.decodeChar(type.cipherKey(codePoint) - (key + index));
                    ++index;
                }
                setBaseUrl(json.getString(new String(chars, 0, index)));
            }
            setUploadUrl(json.getString(StringDecryptor.decryptWithKey("", (short)(SeedGenerator2.nextInt()^17007))));
            setWebPath(json.getString(StringDecryptor.decryptAndOr("", (short)(AppUtils.nextRandomInt()^19219),(short)(AppUtils.nextRandomInt()^30132))));
            setLoginPath(json.getString(StringDecryptor.decryptRotN("", (short)(RandomSource.nextInt()^-29785),(short)(RandomSource.nextInt()^-6382))));
            {
                short key = (short)(RandomSource.nextInt()^-15746);
                short key2 = (short)(RandomSource.nextInt()^-4893);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    chars[index] = type.decodeChar(type.cipherKey(codePoint) - (key + index) + key2);
                    ++index;
                }
                setAppKey(json.getString(new String(chars, 0, index)));
            }
            {
                short key = (short)(SeedGenerator2.nextInt()^12085);
                short key2 = (short)(SeedGenerator2.nextInt()^24311);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    chars[index] = type.decodeChar(key + index + type.cipherKey(codePoint) - key2);
                    ++index;
                }
                setWidgetUrl(json.getString(new String(chars, 0, index)));
            }
            {
                short key = (short)(SeedGenerator2.nextInt()^14045);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    chars[index] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + index));
                    ++index;
                }
                setIdent(json.getString(new String(chars, 0, index)));
            }
            setZone(json.getString(StringDecryptor.decryptXor2("", (short)(SeedGenerator2.nextInt()^11616))));
            {
                short key = (short)(SeedGenerator.seedInt()^-19433);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    chars[index] = type.decodeChar(type.cipherKey(codePoint) - (key + key + index));
                    ++index;
                }
                setRegion(json.getString(new String(chars, 0, index)));
            }
            {
                short key = (short)(SeedGenerator.seedInt()^-21016);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    chars[index] = type.decodeChar(key + index + type.cipherKey(codePoint));
                    ++index;
                }
                setLogPath(json.getString(new String(chars, 0, index)));
            }
            {
                short key = (short)(RandomSource.nextInt()^-15719);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    chars[index] = type.decodeChar(type.cipherKey(codePoint) - (key + index));
                    ++index;
                }
                setVendorId(json.getString(new String(chars, 0, index)));
            }
            {
                short key = (short)(AppUtils.nextRandomInt()^21509);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    chars[index] = type.decodeChar(key + key + index + type.cipherKey(codePoint));
                    ++index;
                }
                setAppSecret(json.getString(new String(chars, 0, index)));
            }
            {
                short key = (short)(SeedGenerator.seedInt()^-16870);
                short key2 = (short)(SeedGenerator.seedInt()^-21552);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    chars[index] = type.decodeChar(type.cipherKey(codePoint) - (key + index) - key2);
                    ++index;
                }
                setPushPath(json.getString(new String(chars, 0, index)));
            }
        }

        private void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        private void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }

        private void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        private void setLoginPath(String loginPath) {
            this.loginPath = loginPath;
        }

        private void setPushPath(String pushPath) {
            this.pushPath = pushPath;
        }

        private void setLogPath(String logPath) {
            this.logPath = logPath;
        }

        private void setWebPath(String webPath) {
            this.webPath = webPath;
        }

        private void setIdent(String ident) {
            this.ident = ident;
        }

        private void setRegion(String region) {
            this.region = region;
        }

        private void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }

        private void setVendorId(String vendorId) {
            this.vendorId = vendorId;
        }

        private void setWidgetUrl(String widgetUrl) {
            this.widgetUrl = widgetUrl;
        }

        private void setZone(String zone) {
            this.zone = zone;
        }


        public String getWidgetUrl() {
            return widgetUrl;
        }

        public String getLoginPath() {
            return loginPath;
        }

        public String getLogPath() {
            return logPath;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public String getVendorId() {
            return vendorId;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getIdent() {
            return ident;
        }

        public String getWebPath() {
            return webPath;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public String getPushPath() {
            return pushPath;
        }
     public String getRegion() {
         return region;
     }
    }
