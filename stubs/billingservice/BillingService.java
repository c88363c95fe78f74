// Stand-in for the billing web service (WebServiceUBMP/Service1.svc), which can't be had here: a
// small in-memory HTTP service answering the five calls of the app's MyApiEndpointInterface
// (CheckLoginNew, GetCustomersData, SaveCustomerPaymentData, GetCustomersPayment,
// UpdateUserPassword) with the JSON names the app reads. Seeded from billing-data.json.
package billingservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BillingService {

    static final String[] ROOTS = {"/WebServiceUBMP/Service1.svc/", "/WebServiceUBMPV4/Service1.svc/"};

    /** dd/MM/yyyy: ReceiptDate and PAY_DATE, compared by the app with the dates it picks. */
    static final String DATE_FORMAT = "dd/MM/yyyy";
    /** PAY_TIME, in the form the app itself stores for a payment it has just made. */
    static final String TIME_FORMAT = "yyyy-MM-dd h:mm:ss a";

    static class CashAccount {
        long code;
        String name;
    }

    static class Cashier {
        int no;
        int branch;
        String password;
        String name;
        String companyName;
        String billingCurr;
        int mobileOrTerminal;
        int passwordReset;
        int pwdReTryAttempts;
        List<CashAccount> cashAccounts = new ArrayList<>();
    }

    static class Customer {
        int branch;
        int contractNo;
        String name;
        double amountOwed;
        double paidThisMonth;
    }

    static class Payment {
        long receiptNo;
        int cashierNo;
        int branch;
        int contractNo;
        String name;
        double amount;
        String account;
        String payDate;
        String payTime;
    }

    static class Data {
        long nextReceiptNo;
        List<Cashier> cashiers = new ArrayList<>();
        List<Customer> customers = new ArrayList<>();
        List<Payment> payments = new ArrayList<>();
    }

    /** A request that is answered with an error _Result. */
    static class ServiceError extends Exception {
        final int number;

        ServiceError(int number, String message) {
            super(message);
            this.number = number;
        }
    }

    private final Gson gson = new Gson();
    private final Data data;
    private final HttpServer server;

    public BillingService(int port) throws IOException {
        this(port, seed());
    }

    /** A service seeded from the given data (the JSON form of billing-data.json). */
    public BillingService(int port, Reader seed) throws IOException {
        data = gson.fromJson(seed, Data.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        for (String root : ROOTS)
            server.createContext(root, handler);
    }

    private static Reader seed() throws IOException {
        InputStream in = BillingService.class.getResourceAsStream("billing-data.json");
        if (in == null)
            throw new IOException("billing-data.json not found on the class path");
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    public void start() {
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        BillingService service = new BillingService(port);
        service.start();
        System.out.println("Billing service at http://127.0.0.1:" + service.getPort() + ROOTS[0]);
    }

    /************************************************/
    /**                    HTTP                    **/
    /************************************************/

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String call = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = readBody(exchange.getRequestBody());
            JsonElement reply = dispatch(call, query, body);
            if (reply == null)
                send(exchange, 404, "{\"Message\":\"Unknown call: " + call + "\"}");
            else
                send(exchange, 200, gson.toJson(reply));
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonElement dispatch(String call, Map<String, String> q, String body) {
        try {
            if (call.equals("CheckLoginNew"))
                return checkLogin(q.get("p_main_cashier_no"), q.get("P_PASSWORD_MOB"), q.get("brnNo"));
            if (call.equals("GetCustomersData"))
                return getCustomersData(q.get("brnNo"), q.get("contractCode"), q.get("searchValue"), q.get("rowCounts"));
            if (call.equals("GetCustomersPayment"))
                return getCustomersPayment(q.get("P_CASHIER_NO"), q.get("P_BRANCH_NO"), q.get("StartDate"), q.get("EndDate"));
            if (call.equals("SaveCustomerPaymentData"))
                return saveCustomerPayment(gson.fromJson(body, JsonObject.class));
            if (call.equals("UpdateUserPassword"))
                return updateUserPassword(gson.fromJson(body, JsonObject.class));
            return null;
        } catch (ServiceError e) {
            return errorReply(call, e.number, e.getMessage(), null);
        } catch (RuntimeException e) {
            // Missing or malformed values: error 10, whose message the app shows as sent.
            return errorReply(call, 10, "Invalid request: " + e, null);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw == null)
            return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0)
            out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /************************************************/
    /**                   Replies                  **/
    /************************************************/

    private static JsonObject result(int number, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("_ErrNo", number);
        r.addProperty("_ErrMsg", message);
        r.addProperty("_ErrStatuse", number != 0);
        return r;
    }

    private static JsonObject success() {
        JsonObject reply = new JsonObject();
        reply.add("_Result", result(0, ""));
        return reply;
    }

    /** UpdateUserPassword answers a bare Result; every other call a ResponseObject. */
    private static JsonObject errorReply(String call, int number, String message, JsonObject header) {
        if (call.equals("UpdateUserPassword"))
            return result(number, message);
        JsonObject reply = new JsonObject();
        if (header != null)
            reply.add("SingleObjectHeader", header);
        reply.add("_Result", result(number, message));
        return reply;
    }

    /************************************************/
    /**                    Calls                   **/
    /************************************************/

    private JsonObject checkLogin(String cashierNo, String password, String brnNo) {
        Cashier cashier = findCashier(Integer.parseInt(cashierNo.trim()));
        if (cashier == null)
            return errorReply("CheckLoginNew", 10101, "Invalid cashier number", null);
        if (cashier.branch != Integer.parseInt(brnNo.trim()))
            return errorReply("CheckLoginNew", 100, "The cashier does not belong to branch " + brnNo, null);
        JsonObject header = new JsonObject();
        header.addProperty("PwdReTryAttempts", cashier.pwdReTryAttempts);
        if (!cashier.password.equals(password))
            return errorReply("CheckLoginNew", 10102, "Wrong password", header);

        header.addProperty("Code", String.valueOf(cashier.no));
        header.addProperty("CONN_BRN_NO", cashier.branch);
        header.addProperty("PasswordReset", cashier.passwordReset);
        header.addProperty("CashierName", cashier.name);
        header.addProperty("CompanyName", cashier.companyName);
        header.addProperty("MobileOrTerminal", cashier.mobileOrTerminal);
        header.addProperty("BillingCURR", cashier.billingCurr);
        JsonArray accounts = new JsonArray();
        for (CashAccount account : cashier.cashAccounts) {
            JsonObject item = new JsonObject();
            item.addProperty("Code", account.code);
            item.addProperty("Name", account.name);
            accounts.add(item);
        }
        header.add("CashiersList", accounts);
        JsonObject reply = success();
        reply.add("SingleObjectHeader", header);
        return reply;
    }

    private JsonObject getCustomersData(String brnNo, String contractCode, String searchValue, String rowCounts)
            throws ServiceError {
        int branch = Integer.parseInt(brnNo.trim());
        List<Customer> found = new ArrayList<>();
        String code = contractCode == null ? "-1" : contractCode.trim();
        if (!code.equals("-1")) {
            Customer customer = null;
            try {
                customer = findCustomer(branch, Integer.parseInt(code));
            } catch (NumberFormatException e) {
                // not a contract number: nobody has it
            }
            if (customer == null)
                throw new ServiceError(1, "No customer with contract number " + code);
            found.add(customer);
        } else {
            String search = searchValue == null ? "" : searchValue.trim().toLowerCase(Locale.ENGLISH);
            if (search.equals("-1"))
                search = "";
            int limit = 0;
            try {
                limit = Integer.parseInt(rowCounts.trim());
            } catch (RuntimeException e) {
                // no usable row count: no limit
            }
            for (Customer c : data.customers) {
                if (limit > 0 && found.size() >= limit)
                    break;
                if (c.branch == branch && (String.valueOf(c.contractNo).contains(search)
                        || c.name.toLowerCase(Locale.ENGLISH).contains(search)))
                    found.add(c);
            }
            if (found.isEmpty())
                throw new ServiceError(10111, "No data found");
        }
        JsonArray list = new JsonArray();
        for (Customer c : found) {
            JsonObject item = new JsonObject();
            item.addProperty("Code", c.contractNo);
            item.addProperty("Name", c.name);
            item.addProperty("TotalAmounttOwed", c.amountOwed);
            item.addProperty("TotalPayThisMon", c.paidThisMonth);
            list.add(item);
        }
        JsonObject reply = success();
        reply.add("MultipleObjectHeader", list);
        return reply;
    }

    private JsonObject saveCustomerPayment(JsonObject request) throws ServiceError {
        int branch = Integer.parseInt(request.get("brnNo").getAsString().trim());
        Cashier cashier = findCashier(Integer.parseInt(request.get("UserId").getAsString().trim()));
        if (cashier == null || cashier.branch != branch
                || (cashier.mobileOrTerminal != 1 && cashier.mobileOrTerminal != 3))
            throw new ServiceError(1077, "The cashier has no permission to take payments");
        Customer customer = findCustomer(branch, Integer.parseInt(request.get("ContractNUmber").getAsString().trim()));
        if (customer == null)
            throw new ServiceError(1, "No customer with contract number " + request.get("ContractNUmber").getAsString());
        double amount = Double.parseDouble(request.get("PaymentAmount").getAsString().trim());
        if (!(amount > 0))
            throw new ServiceError(10, "The payment amount must be greater than zero");
        long accountCode = Long.parseLong(request.get("Code").getAsString().trim());
        CashAccount account = null;
        for (CashAccount a : cashier.cashAccounts)
            if (a.code == accountCode)
                account = a;
        if (account == null)
            throw new ServiceError(10, "Cash account " + accountCode + " is not one of the cashier's accounts");

        Date now = new Date();
        Payment payment = new Payment();
        payment.receiptNo = data.nextReceiptNo++;
        payment.cashierNo = cashier.no;
        payment.branch = branch;
        payment.contractNo = customer.contractNo;
        payment.name = customer.name;
        payment.amount = amount;
        payment.account = account.name;
        payment.payDate = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(now);
        payment.payTime = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(now);
        data.payments.add(payment);
        customer.paidThisMonth += amount;

        JsonObject reply = success();
        reply.addProperty("Code", String.valueOf(payment.receiptNo));
        reply.addProperty("ReceiptDate", payment.payDate);
        return reply;
    }

    private JsonObject getCustomersPayment(String cashierNo, String brnNo, String startDate, String endDate)
            throws ServiceError {
        int cashier = Integer.parseInt(cashierNo.trim());
        int branch = Integer.parseInt(brnNo.trim());
        Date start = parseDate(startDate);
        Date end = parseDate(endDate);
        JsonArray list = new JsonArray();
        for (Payment p : data.payments) {
            if (p.cashierNo != cashier || p.branch != branch)
                continue;
            Date day = parseDate(p.payDate);
            if ((start != null && day.before(start)) || (end != null && day.after(end)))
                continue;
            JsonObject item = new JsonObject();
            item.addProperty("RECEIPT_NO", String.valueOf(p.receiptNo));
            item.addProperty("AMOUNT", p.amount);
            item.addProperty("PAY_DATE", p.payDate);
            item.addProperty("PAY_TIME", p.payTime);
            item.addProperty("CONTRACT_NO", p.contractNo);
            item.addProperty("C_NAME", p.name);
            item.addProperty("Account", p.account);
            list.add(item);
        }
        // The app's messages read error 1 of this call as "no data found".
        if (list.size() == 0)
            throw new ServiceError(1, "No data found");
        JsonObject header = new JsonObject();
        header.add("PaymentList", list);
        JsonObject reply = success();
        reply.add("SingleObjectHeader", header);
        return reply;
    }

    private JsonObject updateUserPassword(JsonObject request) {
        int branch = Integer.parseInt(request.get("brnNo").getAsString().trim());
        Cashier cashier = findCashier(Integer.parseInt(request.get("Code").getAsString().trim()));
        if (cashier == null || cashier.branch != branch)
            return result(1, "Invalid cashier number");
        JsonElement newPassword = request.get("NewPassword");
        if (newPassword == null || newPassword.isJsonNull() || newPassword.getAsString().trim().isEmpty())
            return result(10104, "The password was not changed");
        cashier.password = newPassword.getAsString();
        cashier.passwordReset = 0;
        return result(0, "");
    }

    /************************************************/
    /**                   Lookups                  **/
    /************************************************/

    private Cashier findCashier(int no) {
        for (Cashier c : data.cashiers)
            if (c.no == no)
                return c;
        return null;
    }

    private Customer findCustomer(int branch, int contractNo) {
        for (Customer c : data.customers)
            if (c.branch == branch && c.contractNo == contractNo)
                return c;
        return null;
    }

    /** A dd/MM/yyyy date, or null for an empty one (an open end of the range). */
    private static Date parseDate(String text) throws ServiceError {
        if (text == null || text.trim().isEmpty())
            return null;
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            throw new ServiceError(10, "Invalid date " + text + ", expected " + DATE_FORMAT);
        }
    }
}
