/*
 * Stands in for the company's server, which can't be had: it serves every POST call of the app's
 * API_Interface on a loopback port, answering from the data in stubs/server/seed.json with the
 * keys the app's Gson models read. Changes live in memory while it runs. It also serves product
 * images and bill PDFs by GET, and "sends" OTP SMS by printing them (lastSms keeps the text for
 * in-process tests).
 */
package com.app.rtc.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class StubServer {

    private static final String SEED_PATH = "stubs/server/seed.json";
    private static final DateTimeFormatter SEED_DATE = DateTimeFormatter.ofPattern("dd-MM-uuuu");
    private static final DateTimeFormatter SEED_DATE_TIME = DateTimeFormatter.ofPattern("dd-MM-uuuu HH:mm");
    private static final DateTimeFormatter REQUEST_DATE_DASH = DateTimeFormatter.ofPattern("d-M-uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter REQUEST_DATE_SLASH = DateTimeFormatter.ofPattern("d/M/uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter ANSWER_DATE = DateTimeFormatter.ofPattern("dd/MM/uuuu");
    private static final DateTimeFormatter NOTIFICATION_DATE = DateTimeFormatter.ofPattern("dd/MM/uuuu hh:mm a", Locale.ENGLISH);
    private static final String CUSTOMER_GROUP = "26";
    private static final String SUPPLIER_GROUP = "22";

    private final HttpServer httpServer;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Seed data;
    private final Map<String, String> pendingOtpByMobile = new HashMap<>();
    private final Map<String, String> lastSmsByMobile = new HashMap<>();
    private final List<Feedback> feedbacks = new ArrayList<>();

    private StubServer(HttpServer httpServer, ExecutorService executor, Seed data) {
        this.httpServer = httpServer;
        this.executor = executor;
        this.data = data;
    }

    /**
     * Loads the seed and serves on 127.0.0.1 at the given port; 0 takes a free port.
     */
    public static StubServer start(int port) throws IOException {
        Seed data = loadSeed(Path.of(SEED_PATH));
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        StubServer server = new StubServer(httpServer, executor, data);
        httpServer.createContext("/", server::handle);
        httpServer.setExecutor(executor);
        httpServer.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("Stand-in server running at " + server.baseUrl());
        Thread.currentThread().join();
    }

    public int port() {
        return httpServer.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        httpServer.stop(0);
        executor.shutdownNow();
    }

    /**
     * The text of the last SMS "sent" to that mobile, or null when none was sent.
     */
    public synchronized String lastSms(String mobile) {
        return lastSmsByMobile.get(normalizeMobile(mobile));
    }

    /**
     * The Tokenkey kept at the last verified OTP of the party with that mobile, or null.
     */
    public synchronized String tokenKey(String mobile) {
        Party party = partyByMobile(normalizeMobile(mobile));
        return party == null ? null : party.tokenKey;
    }

    /**
     * The last feedback kept, as "party code, mobile, calling, dispatch, overall, description".
     */
    public synchronized String lastFeedback() {
        Feedback last = feedbacks.get(feedbacks.size() - 1);
        return String.join(", ", last.partyCode, last.mobile, last.callingRating, last.dispatchRating,
                last.overallRating, last.description);
    }

    // ---- seed ----

    static class Seed {
        List<Party> parties = new ArrayList<>();
        List<Entry> categories = new ArrayList<>();
        List<Entry> brands = new ArrayList<>();
        List<Entry> sizes = new ArrayList<>();
        List<Entry> cities = new ArrayList<>();
        List<Product> products = new ArrayList<>();
        List<LedgerRow> ledger = new ArrayList<>();
        List<SaleRow> sales = new ArrayList<>();
        List<NotificationRow> notifications = new ArrayList<>();
    }

    static class Party {
        String code, name, group, mobile, email, gst, address, city, owner;
        transient String tokenKey;
    }

    static class Entry {
        String code, name;
    }

    static class Product {
        String id, name, category, supplier, brand, size, description, color;
        long qty, price;
        transient byte[] image;
        transient int imageVersion;
    }

    static class LedgerRow {
        String party, date, voucher, type, narration;
        long debit, credit;
        transient LocalDate billDate;
    }

    static class SaleRow {
        String party, serial, voucher, date, book, remark, transport, lrNo, courierName, courierNo, courierDate;
        long cases, quantity, amount, discount, pf, receipt;
        transient LocalDate billDate;

        long netAmount() {
            return amount - discount + pf;
        }
    }

    static class NotificationRow {
        String party, serial, title, message, date;
        transient LocalDateTime sentAt;
    }

    static class Feedback {
        String partyCode, mobile, callingRating, dispatchRating, overallRating, description;
        LocalDateTime receivedAt;
    }

    private static Seed loadSeed(Path path) throws IOException {
        Seed seed;
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        }
        for (Product product : seed.products) {
            product.image = solidPng(product.color);
            product.imageVersion = 1;
        }
        for (LedgerRow row : seed.ledger) {
            row.billDate = LocalDate.parse(row.date, SEED_DATE);
        }
        for (SaleRow row : seed.sales) {
            row.billDate = LocalDate.parse(row.date, SEED_DATE);
        }
        for (NotificationRow row : seed.notifications) {
            row.sentAt = LocalDateTime.parse(row.date, SEED_DATE_TIME);
        }
        return seed;
    }

    private static byte[] solidPng(String color) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.decode(color == null ? "#808080" : color));
        graphics.fillRect(0, 0, 96, 96);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.startsWith("/images/")) {
                serveImage(exchange, path.substring("/images/".length()));
            } else if (method.equals("GET") && path.startsWith("/pdf/")) {
                servePdf(exchange, path.substring("/pdf/".length()));
            } else if (method.equals("POST")) {
                Map<String, String> form = parseForm(readBody(exchange));
                Map<String, Object> answer;
                synchronized (this) {
                    answer = answerCall(path, form);
                }
                int code = answer == null ? 404 : 200;
                if (answer == null) {
                    answer = answer(false, "Unknown call " + path);
                }
                send(exchange, code, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 405, "application/json; charset=utf-8",
                        gson.toJson(answer(false, "Every call is a POST")).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    gson.toJson(answer(false, "Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        if (body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answerCall(String path, Map<String, String> form) {
        switch (path) {
            case "/OTP/GenerateOTP": return generateOtp(form);
            case "/OTP/VerifyOTP": return verifyOtp(form);
            case "/User/GetAllParty": return allParty(form);
            case "/FillDropdown/GetAllBrand": return entryList("Branddetail", data.brands, "BrandName", "BrandCode", "brands");
            case "/FillDropdown/GetAllsize": return entryList("Sizedetail", data.sizes, "Sizename", "Sizecode", "sizes");
            case "/FillDropdown/GetAllCity": return entryList("Citydetail", data.cities, "Cityname", "Citycode", "cities");
            case "/FillDropdown/GetAllseller": return sellerList();
            case "/Category/GetAllCategory": return entryList("Catgorydetail", data.categories, "CATEGORYNAME", "CATEGORYCODE", "categories");
            case "/Product/GetProductDetails": return productList(data.products);
            case "/Product/GetProductDetailsByFilter": return filteredProducts(form);
            case "/Product/GetProductDetailsByID": return productById(form);
            case "/Product/GetProductNameList": return productNameList();
            case "/Product/DeleteProduct": return deleteProduct(form);
            case "/Product/UpdateProd": return updateProduct(form);
            case "/LedgerReport/GetLedgerDetails": return ledgerDetails(form);
            case "/Sales/GetSaleDetails": return saleDetails(form);
            case "/LedgerReport/GetLedgerpdf": return ledgerPdf(form);
            case "/Notification/GetAllNotificationByPartyCode": return notifications(form);
            case "/Notification/DeleteNotification": return deleteNotifications(form);
            case "/FragFeedback/SubmitFeedback": return submitFeedback(form);
            default: return null;
        }
    }

    private static Map<String, Object> answer(boolean status, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        return answer;
    }

    // ---- OTP ----

    private Map<String, Object> generateOtp(Map<String, String> form) {
        String mobile = normalizeMobile(form.get("phone"));
        Party party = partyByMobile(mobile);
        if (party == null) {
            return answer(false, "Mobile number is not registered");
        }
        String otp = String.valueOf(100000 + random.nextInt(900000));
        pendingOtpByMobile.put(mobile, otp);
        String sign = form.get("sign");
        String sms = "<#> " + otp + " is your OTP to log in to RTC. Do not share it with anyone."
                + (sign == null || sign.isEmpty() ? "" : " " + sign);
        lastSmsByMobile.put(mobile, sms);
        System.out.println("SMS to " + mobile + ": " + sms);
        return answer(true, "OTP sent to " + mobile);
    }

    private Map<String, Object> verifyOtp(Map<String, String> form) {
        String mobile = normalizeMobile(form.get("phone"));
        Party party = partyByMobile(mobile);
        if (party == null) {
            return answer(false, "Mobile number is not registered");
        }
        String expected = pendingOtpByMobile.get(mobile);
        String given = form.get("otpnumber");
        if (expected == null) {
            return answer(false, "No OTP was sent to this number");
        }
        if (given == null || !expected.equals(given.trim())) {
            return answer(false, "Invalid OTP");
        }
        pendingOtpByMobile.remove(mobile);
        party.tokenKey = form.get("Tokenkey");
        Map<String, Object> answer = answer(true, "OTP verified");
        answer.put("PARTYCODE", party.code);
        answer.put("PARTYNAME", party.name);
        answer.put("GROUPCODE", party.group);
        answer.put("ADDRESS", party.address);
        answer.put("MOBILEPHONE", party.mobile);
        answer.put("EMAIL", party.email);
        answer.put("GSTNO", party.gst);
        answer.put("OWNER", party.owner);
        return answer;
    }

    /**
     * Digits only, and the last ten of them, so "+91 98765 00001" finds 9876500001.
     */
    private static String normalizeMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        String digits = mobile.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private Party partyByMobile(String mobile) {
        if (mobile.isEmpty()) {
            return null;
        }
        for (Party party : data.parties) {
            if (normalizeMobile(party.mobile).equals(mobile)) {
                return party;
            }
        }
        return null;
    }

    private Party partyByCode(String code) {
        if (code == null) {
            return null;
        }
        for (Party party : data.parties) {
            if (party.code.equalsIgnoreCase(code.trim())) {
                return party;
            }
        }
        return null;
    }

    // ---- parties and lists ----

    private Map<String, Object> allParty(Map<String, String> form) {
        String type = form.get("type") == null ? "" : form.get("type").trim();
        List<Map<String, Object>> parties = new ArrayList<>();
        for (Party party : data.parties) {
            if (party.group.equals(type)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("PARTYCODE", party.code);
                row.put("PARTYNAME", party.name);
                row.put("MOBILEPHONE", party.mobile);
                row.put("EMAIL", party.email);
                row.put("GST", party.gst);
                row.put("Address", party.address);
                parties.add(row);
            }
        }
        if (parties.isEmpty()) {
            return answer(false, "No parties of type " + type);
        }
        Map<String, Object> answer = answer(true, parties.size() + " parties");
        answer.put("Party", parties);
        return answer;
    }

    private static Map<String, Object> entryList(String listKey, List<Entry> entries, String nameKey, String codeKey, String what) {
        if (entries.isEmpty()) {
            return answer(false, "No " + what);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Entry entry : entries) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put(nameKey, entry.name);
            row.put(codeKey, entry.code);
            rows.add(row);
        }
        Map<String, Object> answer = answer(true, rows.size() + " " + what);
        answer.put(listKey, rows);
        return answer;
    }

    private Map<String, Object> sellerList() {
        List<Entry> sellers = new ArrayList<>();
        for (Party party : data.parties) {
            if (party.group.equals(SUPPLIER_GROUP)) {
                Entry entry = new Entry();
                entry.code = party.code;
                entry.name = party.name;
                sellers.add(entry);
            }
        }
        return entryList("Sellerdetail", sellers, "SellerName", "SellerCode", "suppliers");
    }

    private static Entry entryByCode(List<Entry> entries, String code) {
        if (code == null) {
            return null;
        }
        for (Entry entry : entries) {
            if (entry.code.equalsIgnoreCase(code.trim())) {
                return entry;
            }
        }
        return null;
    }

    // ---- products ----

    private Map<String, Object> productJson(Product product) {
        Party supplier = partyByCode(product.supplier);
        Entry brand = entryByCode(data.brands, product.brand);
        Entry size = entryByCode(data.sizes, product.size);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("PProductid", product.id);
        row.put("PProductName", product.name);
        row.put("PCategoryCode", product.category);
        row.put("PSupplierCode", product.supplier);
        row.put("PSupplierName", supplier == null ? "" : supplier.name);
        row.put("PBrandCode", product.brand);
        row.put("PBrandName", brand == null ? "" : brand.name);
        row.put("PSizeCode", product.size);
        row.put("PSizeName", size == null ? "" : size.name);
        row.put("PQTY", String.valueOf(product.qty));
        row.put("PPrice", String.valueOf(product.price));
        row.put("PDescription", product.description);
        row.put("PImgurl", baseUrl() + "images/" + product.id + "?v=" + product.imageVersion);
        return row;
    }

    private Map<String, Object> productList(List<Product> products) {
        if (products.isEmpty()) {
            return answer(false, "No products found");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Product product : products) {
            rows.add(productJson(product));
        }
        Map<String, Object> answer = answer(true, rows.size() + " products");
        answer.put("Productdetail", rows);
        return answer;
    }

    /**
     * The codes of a quoted, comma separated list such as 'A','B' (a trailing comma is
     * tolerated); null when the field is absent or lists no code, which means no filter.
     */
    private static Set<String> codeList(String field) {
        if (field == null) {
            return null;
        }
        Set<String> codes = new LinkedHashSet<>();
        for (String part : field.split(",")) {
            String code = part.trim();
            if (code.length() >= 2 && (code.startsWith("'") && code.endsWith("'") || code.startsWith("\"") && code.endsWith("\""))) {
                code = code.substring(1, code.length() - 1).trim();
            }
            if (!code.isEmpty()) {
                codes.add(code.toUpperCase(Locale.ROOT));
            }
        }
        return codes.isEmpty() ? null : codes;
    }

    private static boolean passes(Set<String> codes, String code) {
        return codes == null || code != null && codes.contains(code.toUpperCase(Locale.ROOT));
    }

    private Map<String, Object> filteredProducts(Map<String, String> form) {
        Set<String> suppliers = codeList(form.get("Suppliercode"));
        Set<String> brands = codeList(form.get("Brandcode"));
        Set<String> cities = codeList(form.get("Citycode"));
        Set<String> sizes = codeList(form.get("Sizecode"));
        Set<String> categories = codeList(form.get("categorycode"));
        BigDecimal minimum;
        BigDecimal maximum;
        try {
            minimum = price(form.get("Pricemin"));
            maximum = price(form.get("pricemax"));
        } catch (NumberFormatException e) {
            return answer(false, "Price must be a number");
        }
        List<Product> matches = new ArrayList<>();
        for (Product product : data.products) {
            Party supplier = partyByCode(product.supplier);
            BigDecimal productPrice = BigDecimal.valueOf(product.price);
            if (passes(suppliers, product.supplier)
                    && passes(brands, product.brand)
                    && passes(cities, supplier == null ? null : supplier.city)
                    && passes(sizes, product.size)
                    && passes(categories, product.category)
                    && (minimum == null || productPrice.compareTo(minimum) >= 0)
                    && (maximum == null || productPrice.compareTo(maximum) <= 0)) {
                matches.add(product);
            }
        }
        if (matches.isEmpty()) {
            return answer(false, "No product matches the filter");
        }
        return productList(matches);
    }

    private static BigDecimal price(String field) {
        if (field == null || field.trim().isEmpty()) {
            return null;
        }
        return new BigDecimal(field.trim());
    }

    private Product productById(String id) {
        if (id == null) {
            return null;
        }
        for (Product product : data.products) {
            if (product.id.equals(id.trim())) {
                return product;
            }
        }
        return null;
    }

    private Map<String, Object> productById(Map<String, String> form) {
        Product product = productById(form.get("PProductid"));
        if (product == null) {
            return answer(false, "Product not found");
        }
        return productList(List.of(product));
    }

    private Map<String, Object> productNameList() {
        if (data.products.isEmpty()) {
            return answer(false, "No products found");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Product product : data.products) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("PProductid", product.id);
            row.put("PProductName", product.name);
            rows.add(row);
        }
        Map<String, Object> answer = answer(true, rows.size() + " products");
        answer.put("Productdetail", rows);
        return answer;
    }

    private Map<String, Object> deleteProduct(Map<String, String> form) {
        Product product = productById(form.get("PProductid"));
        if (product == null) {
            return answer(false, "Product not found");
        }
        data.products.remove(product);
        return answer(true, "Product " + product.id + " deleted");
    }

    /**
     * An empty PProductid adds a product; another updates that product. An empty ImgStr keeps an
     * updated product's image.
     */
    private Map<String, Object> updateProduct(Map<String, String> form) {
        String id = form.get("PProductid") == null ? "" : form.get("PProductid").trim();
        Product product = null;
        if (!id.isEmpty()) {
            product = productById(id);
            if (product == null) {
                return answer(false, "Product " + id + " not found");
            }
        }
        String name = form.get("PProductName") == null ? "" : form.get("PProductName").trim();
        if (name.isEmpty()) {
            return answer(false, "Product name is required");
        }
        long quantity;
        long price;
        try {
            quantity = wholeNumber(form.get("PQTY"));
            price = wholeNumber(form.get("PPrice"));
        } catch (NumberFormatException | ArithmeticException e) {
            return answer(false, "Quantity and price must be whole numbers");
        }
        Entry category = entryByCode(data.categories, form.get("PCategoryCode"));
        Entry brand = entryByCode(data.brands, form.get("PBrandCode"));
        Entry size = entryByCode(data.sizes, form.get("PSizeCode"));
        Party supplier = partyByCode(form.get("PSupplierCode"));
        if (category == null || brand == null || size == null) {
            return answer(false, "Unknown category, brand or size");
        }
        if (supplier == null || supplier.group.equals(CUSTOMER_GROUP)) {
            return answer(false, "Unknown supplier");
        }
        byte[] image = null;
        String imageText = form.get("ImgStr");
        if (imageText != null && !imageText.trim().isEmpty()) {
            try {
                image = Base64.getMimeDecoder().decode(imageText.trim());
            } catch (IllegalArgumentException e) {
                return answer(false, "Image is not Base64");
            }
        }
        boolean adding = product == null;
        if (adding) {
            if (image == null) {
                return answer(false, "Image is required");
            }
            product = new Product();
            product.id = String.valueOf(nextProductId());
        }
        product.name = name;
        product.category = category.code;
        product.brand = brand.code;
        product.size = size.code;
        product.supplier = supplier.code;
        product.qty = quantity;
        product.price = price;
        product.description = form.get("PDescription") == null ? "" : form.get("PDescription").trim();
        if (image != null) {
            product.image = image;
            product.imageVersion++;
        }
        if (adding) {
            data.products.add(product);
            return answer(true, "Product " + product.id + " added");
        }
        return answer(true, "Product " + product.id + " updated");
    }

    private long nextProductId() {
        long highest = 0;
        for (Product product : data.products) {
            try {
                highest = Math.max(highest, Long.parseLong(product.id));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part in numbering
            }
        }
        return highest + 1;
    }

    private static long wholeNumber(String field) {
        if (field == null) {
            throw new NumberFormatException("absent");
        }
        long value = new BigDecimal(field.trim()).longValueExact();
        if (value < 0) {
            throw new NumberFormatException("negative");
        }
        return value;
    }

    private void serveImage(HttpExchange exchange, String id) throws IOException {
        Product product;
        synchronized (this) {
            product = productById(id);
        }
        if (product == null || product.image == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "No such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, imageType(product.image), product.image);
    }

    private static String imageType(byte[] image) {
        if (image.length > 3 && (image[0] & 0xFF) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G') {
            return "image/png";
        }
        if (image.length > 1 && (image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8) {
            return "image/jpeg";
        }
        if (image.length > 2 && image[0] == 'G' && image[1] == 'I' && image[2] == 'F') {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    // ---- ledger and sales ----

    private static LocalDate requestDate(String field) {
        if (field == null) {
            return null;
        }
        String text = field.trim();
        for (DateTimeFormatter format : new DateTimeFormatter[]{REQUEST_DATE_DASH, REQUEST_DATE_SLASH}) {
            try {
                return LocalDate.parse(text, format);
            } catch (DateTimeParseException ignored) {
                // try the next format
            }
        }
        return null;
    }

    private Map<String, Object> ledgerDetails(Map<String, String> form) {
        Party party = partyByCode(form.get("PARTYCODE"));
        if (party == null) {
            return answer(false, "Unknown party code");
        }
        LocalDate from = requestDate(form.get("From_date"));
        LocalDate to = requestDate(form.get("To_date"));
        if (from == null || to == null) {
            return answer(false, "Dates must be dd-MM-yyyy or dd/MM/yyyy");
        }
        List<LedgerRow> rows = new ArrayList<>();
        for (LedgerRow row : data.ledger) {
            if (row.party.equals(party.code)) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing(row -> row.billDate));
        long balance = 0;
        List<Map<String, Object>> details = new ArrayList<>();
        for (LedgerRow row : rows) {
            balance += row.debit - row.credit;
            if (!row.billDate.isBefore(from) && !row.billDate.isAfter(to)) {
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("BILLDATE", row.billDate.format(ANSWER_DATE));
                detail.put("VCHNO", row.voucher);
                detail.put("Type", row.type);
                detail.put("NARRATION", row.narration);
                detail.put("DEBITAMT", String.valueOf(row.debit));
                detail.put("CREDITAMT", String.valueOf(row.credit));
                detail.put("BALANCE", String.valueOf(balance));
                details.add(detail);
            }
        }
        if (details.isEmpty()) {
            return answer(false, "No ledger entries between those dates");
        }
        Map<String, Object> answer = answer(true, details.size() + " ledger entries");
        answer.put("LedgerDetails", details);
        return answer;
    }

    private Map<String, Object> saleDetails(Map<String, String> form) {
        Party party = partyByCode(form.get("PARTYCODE"));
        if (party == null) {
            return answer(false, "Unknown party code");
        }
        LocalDate from = requestDate(form.get("FROM_DATE"));
        LocalDate to = requestDate(form.get("TO_DATE"));
        if (from == null || to == null) {
            return answer(false, "Dates must be dd-MM-yyyy or dd/MM/yyyy");
        }
        List<SaleRow> rows = new ArrayList<>();
        for (SaleRow row : data.sales) {
            if (row.party.equals(party.code) && !row.billDate.isBefore(from) && !row.billDate.isAfter(to)) {
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            return answer(false, "No sales between those dates");
        }
        rows.sort(Comparator.comparing(row -> row.billDate));
        List<Map<String, Object>> details = new ArrayList<>();
        for (SaleRow row : rows) {
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("SLNO", row.serial);
            detail.put("VCHNO", row.voucher);
            detail.put("BILLDATE", row.billDate.format(ANSWER_DATE));
            detail.put("TOTALQTY", String.valueOf(row.quantity));
            detail.put("DISCOUNT", String.valueOf(row.discount));
            detail.put("AMOUNT", String.valueOf(row.amount));
            detail.put("LRNO", row.lrNo);
            detail.put("TRANSPORT", row.transport);
            detail.put("PARTYNAME", party.name);
            detail.put("CASES", String.valueOf(row.cases));
            detail.put("PF", String.valueOf(row.pf));
            detail.put("Reciept", String.valueOf(row.receipt));
            detail.put("Book", row.book);
            detail.put("NetAmount", String.valueOf(row.netAmount()));
            detail.put("BALANCE", String.valueOf(row.netAmount() - row.receipt));
            detail.put("REMARK", row.remark);
            detail.put("COURIERNAME", row.courierName);
            detail.put("COURIERNO", row.courierNo);
            detail.put("COURIERDATE", row.courierDate);
            details.add(detail);
        }
        Map<String, Object> answer = answer(true, details.size() + " sales");
        answer.put("SalesDetails", details);
        return answer;
    }

    /**
     * The bill whose serial number is serialNo and whose voucher number, padded to five digits,
     * is invoiceNo.
     */
    private SaleRow bill(String serialNo, String invoiceNo) {
        if (serialNo == null || invoiceNo == null || !invoiceNo.trim().matches("\\d{5}")) {
            return null;
        }
        for (SaleRow row : data.sales) {
            if (row.serial.equals(serialNo.trim()) && fiveDigits(row.voucher).equals(invoiceNo.trim())) {
                return row;
            }
        }
        return null;
    }

    private static String fiveDigits(String voucher) {
        return voucher.length() >= 5 ? voucher : "0".repeat(5 - voucher.length()) + voucher;
    }

    private Map<String, Object> ledgerPdf(Map<String, String> form) {
        String serialNo = form.get("serialNo");
        String invoiceNo = form.get("Invoiceno");
        if (invoiceNo == null || !invoiceNo.trim().matches("\\d{5}")) {
            return answer(false, "Invoice number must have five digits");
        }
        SaleRow bill = bill(serialNo, invoiceNo);
        if (bill == null) {
            return answer(false, serialNo + "_" + invoiceNo + ".pdf not found");
        }
        Map<String, Object> answer = answer(true, "PDF found");
        answer.put("Pdfpath", baseUrl() + "pdf/" + bill.serial + "_" + fiveDigits(bill.voucher) + ".pdf");
        return answer;
    }

    private void servePdf(HttpExchange exchange, String name) throws IOException {
        byte[] pdf = null;
        if (name.endsWith(".pdf") && name.indexOf('_') > 0) {
            String stem = name.substring(0, name.length() - ".pdf".length());
            int underscore = stem.indexOf('_');
            synchronized (this) {
                SaleRow bill = bill(stem.substring(0, underscore), stem.substring(underscore + 1));
                if (bill != null) {
                    pdf = billPdf(bill, partyByCode(bill.party));
                }
            }
        }
        if (pdf == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "No such bill".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/pdf", pdf);
    }

    /**
     * A one-page PDF listing the bill, written by hand with the standard Helvetica font.
     */
    private static byte[] billPdf(SaleRow bill, Party party) {
        List<String> lines = List.of(
                "RTC - Bill " + bill.voucher,
                "Serial no: " + bill.serial + "    Date: " + bill.billDate.format(ANSWER_DATE),
                "Party: " + (party == null ? bill.party : party.code + " " + party.name),
                "Book: " + bill.book + "    Remark: " + bill.remark,
                "Transport: " + bill.transport + "    LR no: " + bill.lrNo,
                "Cases: " + bill.cases + "    Pieces: " + bill.quantity,
                "Amount: " + bill.amount + "    Discount: " + bill.discount + "    P&F: " + bill.pf,
                "Net amount: " + bill.netAmount() + "    Receipt: " + bill.receipt + "    Balance: " + (bill.netAmount() - bill.receipt),
                "Courier: " + bill.courierName + " " + bill.courierNo + " " + bill.courierDate);
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td\n");
        for (String line : lines) {
            content.append('(').append(pdfText(line)).append(") Tj T*\n");
        }
        content.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * ASCII only, so character counts equal byte offsets; PDF string delimiters are escaped.
     */
    private static String pdfText(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') {
                out.append('\\').append(c);
            } else {
                out.append(c >= 32 && c < 127 ? c : '?');
            }
        }
        return out.toString();
    }

    // ---- notifications and feedback ----

    private Map<String, Object> notifications(Map<String, String> form) {
        Party party = partyByCode(form.get("partycode"));
        if (party == null) {
            return answer(false, "Unknown party code");
        }
        List<NotificationRow> rows = new ArrayList<>();
        for (NotificationRow row : data.notifications) {
            if (row.party.equals(party.code)) {
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            return answer(false, "No notifications");
        }
        rows.sort(Comparator.comparing((NotificationRow row) -> row.sentAt).reversed());
        Map<String, List<Map<String, Object>>> byTitle = new LinkedHashMap<>();
        for (NotificationRow row : rows) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("PARTYCODE", row.party);
            entry.put("MSG", row.message);
            entry.put("MSGDATE", row.sentAt.format(NOTIFICATION_DATE));
            entry.put("SLNO", row.serial);
            byTitle.computeIfAbsent(row.title, title -> new ArrayList<>()).add(entry);
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> group : byTitle.entrySet()) {
            Map<String, Object> notification = new LinkedHashMap<>();
            notification.put("mn_title", group.getKey());
            notification.put("NotificationTitle", group.getValue());
            groups.add(notification);
        }
        Map<String, Object> answer = answer(true, rows.size() + " notifications");
        answer.put("Notification", groups);
        return answer;
    }

    private Map<String, Object> deleteNotifications(Map<String, String> form) {
        Party party = partyByCode(form.get("Partycode"));
        if (party == null) {
            return answer(false, "Unknown party code");
        }
        int before = data.notifications.size();
        data.notifications.removeIf(row -> row.party.equals(party.code));
        int deleted = before - data.notifications.size();
        if (deleted == 0) {
            return answer(false, "No notifications to delete");
        }
        Map<String, Object> answer = answer(true, deleted + " notifications deleted");
        answer.put("Notification", new ArrayList<>());
        return answer;
    }

    private Map<String, Object> submitFeedback(Map<String, String> form) {
        Party party = partyByCode(form.get("Partycode"));
        if (party == null) {
            return answer(false, "Unknown party code");
        }
        String[] ratings = {form.get("callingRating"), form.get("dispathRating"), form.get("overallRating")};
        for (String rating : ratings) {
            try {
                double value = Double.parseDouble(rating == null ? "" : rating.trim());
                if (value < 0 || value > 5) {
                    return answer(false, "Ratings go from 0 to 5");
                }
            } catch (NumberFormatException e) {
                return answer(false, "Ratings go from 0 to 5");
            }
        }
        Feedback feedback = new Feedback();
        feedback.partyCode = party.code;
        feedback.mobile = form.get("mobileNo");
        feedback.callingRating = ratings[0].trim();
        feedback.dispatchRating = ratings[1].trim();
        feedback.overallRating = ratings[2].trim();
        feedback.description = form.get("ratingDescription") == null ? "" : form.get("ratingDescription").trim();
        feedback.receivedAt = LocalDateTime.now();
        feedbacks.add(feedback);
        System.out.println("Feedback from " + party.code + ": calling " + feedback.callingRating + ", dispatch "
                + feedback.dispatchRating + ", overall " + feedback.overallRating + ", \"" + feedback.description + "\"");
        return answer(true, "Thank you for your feedback");
    }
}
