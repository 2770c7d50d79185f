// Stand-in for the app's backend server: the in-memory data and the work behind each of the 58 endpoints.
package com.telbevo.probus.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telbevo.probus.stubserver.Model.*;

import java.lang.reflect.Modifier;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

final class Store {
    /** The parsed request: query parameters, token header, raw body or multipart file parts. */
    static class Req {
        String method, token, body;
        String[] segs;
        Map<String, String> query = new HashMap<>();
        List<Object[]> parts = new ArrayList<>(); // {file name, bytes}

        String s(String k) {
            return query.get(k);
        }

        String need(String k) {
            String v = query.get(k);
            if (v == null || v.trim().isEmpty()) throw new Bad(400, "缺少参数" + k);
            return v.trim();
        }

        Long l(String k) {
            String v = query.get(k);
            if (v == null || v.isEmpty()) return null;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new Bad(400, "参数错误" + k);
            }
        }

        Integer i(String k) {
            Long v = l(k);
            return v == null ? null : (int) (long) v;
        }

        double d(String k) {
            String v = query.get(k);
            try {
                return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Bad(400, "参数错误" + k);
            }
        }

        long needL(String k) {
            need(k);
            return l(k);
        }
    }

    /** The envelope every /api call answers with (always over HTTP 200). */
    static class Resp {
        int code;
        String message;
        Object data;

        Resp(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    static class Bad extends RuntimeException {
        final int code;

        Bad(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The 58 endpoints of api/ServerApi.java; {id} and {numberPlate} are path variables. */
    static final Set<String> ROUTES = new HashSet<>(Arrays.asList(
            "POST api/sms/get", "POST api/driver/login", "POST api/manager/login", "POST api/setPushId",
            "GET api/driver/userInfo", "POST api/driver/userInfo", "POST api/driver/checkPhone", "POST api/driver/changePhone",
            "POST api/driver/changeCity", "GET api/areas", "GET api/driver/company", "POST api/driver/company",
            "POST api/driver/license", "GET api/driver/licenseInfo", "POST api/fileUpload", "POST api/filesUpload",
            "GET api/dailyCheck/page", "POST api/dailyCheck/changeVehicle", "POST api/dailyCheck",
            "GET api/order", "GET api/order/schedule/{id}", "GET api/order/day", "POST api/order/confirm",
            "POST api/order/departureValid", "POST api/order/car/currentKilometer", "POST api/order/form",
            "GET api/carPoole", "GET api/carPoole/{id}", "POST api/carPoole/check", "POST api/carPoole", "PUT api/carPoole/status",
            "GET api/useCar", "GET api/useCar/{id}", "POST api/useCar/check", "POST api/useCar", "PUT api/useCar/status",
            "GET api/recruitment", "GET api/recruitment/{id}", "POST api/recruitment/check", "POST api/recruitment",
            "PUT api/recruitment/status", "GET api/location/realTime", "GET api/location/cars",
            "GET api/location/realTime/{numberPlate}", "GET api/location/getHistory", "GET api/manager",
            "POST api/leave", "GET api/leave", "GET api/leave/{id}", "POST api/reimburse", "GET api/reimburse",
            "GET api/reimburse/{id}", "POST api/reviewer/approve", "GET api/notice", "POST api/notice",
            "DELETE api/notice/{id}", "GET api/salary", "GET api/salary/last"));
    static final String[] CHECK_ITEMS = {"steering", "braking", "tyre", "light", "wiper", "belt", "hammer", "door",
            "extinguisher", "topWindow", "monitor", "tirePressure", "horn", "field", "dashboard", "parkingBrake",
            "dangerous", "power", "battery", "baggage"};
    static final long CODE_TTL = 5 * 60 * 1000L;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Server server;
    private final Random random = new SecureRandom();
    /** Milliseconds a submitted licence waits before the stand-in reviewer decides it (property probus.server.licenseReviewMs). */
    private final long reviewMs = Long.getLong("probus.server.licenseReviewMs", 5000L);
    private final Map<Long, Area> areas = new LinkedHashMap<>();
    private final Map<Long, Company> companies = new LinkedHashMap<>();
    private final Map<Long, Car> cars = new LinkedHashMap<>();
    private final Map<Long, CompanyDriver> drivers = new LinkedHashMap<>();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final Map<Long, Order> detailOrder = new HashMap<>();
    private final Map<Long, Trip> carPooles = new LinkedHashMap<>(), useCars = new LinkedHashMap<>();
    private final Map<Long, Recruit> recruits = new LinkedHashMap<>();
    private final Map<Long, Approval> processes = new LinkedHashMap<>();
    private final Map<Long, Notice> notices = new LinkedHashMap<>();
    private final List<Salary> salaries = new ArrayList<>();
    private final List<Map<String, Object>> checks = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Object[]> smsCodes = new HashMap<>(); // phone#type -> {code, expiry ms}
    private long seq = 100000;
    private int userSeq = 1000;

    Store(Server server, String seedJson) {
        this.server = server;
        Seed seed = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create().fromJson(seedJson, Seed.class);
        long now = System.currentTimeMillis();
        for (Area a : seed.areas) areas.put(a.id, a);
        for (Company c : seed.companies) companies.put(c.id, c);
        for (Car c : seed.cars) {
            for (Point p : c.gps) if (p.minutesAgo != null) p.gpsTime = now - p.minutesAgo * 60000L;
            c.gps.sort(Comparator.comparingLong(p -> p.gpsTime));
            cars.put(c.id, c);
        }
        for (CompanyDriver d : seed.companyDrivers) drivers.put(d.id, d);
        for (User u : seed.users) {
            users.put(u.id, u);
            CompanyDriver d = drivers.get(u.companyDriverId);
            if (d != null) d.userId = u.id;
        }
        for (Order o : seed.orders) seedOrder(o);
        for (Salary s : seed.salaries) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, -s.monthsAgo);
            s.year = String.valueOf(c.get(Calendar.YEAR));
            s.month = String.valueOf(c.get(Calendar.MONTH) + 1);
            c.add(Calendar.MONTH, 1);
            c.set(Calendar.DAY_OF_MONTH, 1);
            s.sendTime = fmt(c.getTimeInMillis(), "yyyy-MM-dd") + " 10:00:00";
            // title and content are JSON objects in text, keys a, b, c... in order; the last value is the net pay
            Map<String, String> t = new LinkedHashMap<>(), v = new LinkedHashMap<>();
            for (int i = 0; i < s.items.size(); i++) {
                t.put(String.valueOf((char) ('a' + i)), s.items.get(i).get(0));
                v.put(String.valueOf((char) ('a' + i)), s.items.get(i).get(1));
            }
            s.title = GSON.toJson(t);
            s.content = GSON.toJson(v);
            salaries.add(s);
        }
    }

    /** Lays out a seeded order's runs: every day of the current month for a schedule, one run for a charter. */
    private void seedOrder(Order o) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        orders.put(o.id, o);
        if (o.orderType == 1) {
            Calendar c = (Calendar) today.clone();
            c.set(Calendar.DAY_OF_MONTH, 1);
            o.startDate = fmt(c.getTimeInMillis(), "yyyy-MM-dd");
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH), todayDay = today.get(Calendar.DAY_OF_MONTH);
            int km = car(o.carId).currentKilometer - (o.pastDaysDone ? (todayDay - 1) * o.expectedKilometer : 0);
            for (int day = 1; day <= days; day++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                Detail d = newDetail(o, fmt(c.getTimeInMillis(), "yyyy-MM-dd"), o.otherCarDays.contains(day) ? o.otherCarId : o.carId);
                if (o.pastDaysDone && day < todayDay) {
                    finish(d, o, km, km + o.expectedKilometer);
                    km += o.expectedKilometer;
                }
            }
        } else {
            Calendar c = (Calendar) today.clone();
            c.add(Calendar.DAY_OF_MONTH, o.dayOffset);
            o.startDate = fmt(c.getTimeInMillis(), "yyyy-MM-dd");
            Detail d = newDetail(o, o.startDate, o.carId);
            if (o.done) finish(d, o, o.beginKilometer, o.endKilometer);
        }
    }

    private Detail newDetail(Order o, String runDate, long carId) {
        Detail d = new Detail();
        d.id = ++seq;
        d.runDate = runDate;
        d.carId = carId;
        d.numberPlate = car(carId).numberPlate;
        d.checkStatus = o.confirmed ? 1 : 0;
        o.details.add(d);
        detailOrder.put(d.id, o);
        return d;
    }

    private static void finish(Detail d, Order o, int begin, int end) {
        d.status = 2;
        d.beginKilometer = begin;
        d.endKilometer = end;
        d.realBeginTime = d.runDate + " " + o.startTime;
        String[] hm = o.startTime.split(":");
        int m = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) + 50;
        d.realEndTime = d.runDate + " " + String.format("%02d:%02d", (m / 60) % 24, m % 60);
    }

    static String route(String[] segs) {
        String p = String.join("/", segs);
        if (p.startsWith("api/location/realTime/")) return "api/location/realTime/{numberPlate}";
        if (segs.length >= 3 && segs[segs.length - 1].matches("\\d+")) return p.substring(0, p.lastIndexOf('/')) + "/{id}";
        return p;
    }

    synchronized Resp handle(Req r) {
        String key = r.method + " " + route(r.segs);
        if (!ROUTES.contains(key)) return new Resp(404, "接口不存在", null);
        switch (key) {
            case "POST api/sms/get": return smsGet(r);
            case "POST api/driver/login": return driverLogin(r);
            case "POST api/manager/login": return managerLogin(r);
            case "GET api/areas": return areaList();
        }
        Integer uid = r.token == null ? null : tokens.get(r.token);
        User u = uid == null ? null : users.get(uid);
        if (u == null) return new Resp(201, "登录已过期，请重新登录", null);
        String last = r.segs[r.segs.length - 1];
        switch (key) {
            case "POST api/setPushId": u.pushId = r.s("pushId"); return msg("设置成功");
            case "GET api/driver/userInfo": return ok(driverBean(u, r.token));
            case "POST api/driver/userInfo": return updateInfo(r, u);
            case "POST api/driver/checkPhone": return ok(userByPhone(r.need("phone")) != null);
            case "POST api/driver/changePhone": return changePhone(r, u);
            case "POST api/driver/changeCity": {
                Area a = areas.get(r.needL("cityId"));
                if (a == null) throw new Bad(400, "城市不存在");
                u.areaId = (int) a.id;
                return msg("修改成功");
            }
            case "GET api/driver/company": return companyOffer(u);
            case "POST api/driver/company": return attachCompany(r, u);
            case "POST api/driver/license": return submitLicense(r, u);
            case "GET api/driver/licenseInfo": return licenseInfo(r, u);
            case "POST api/fileUpload": return upload(r, false);
            case "POST api/filesUpload": return upload(r, true);
            case "GET api/dailyCheck/page": return checkPage(r, u);
            case "POST api/dailyCheck/changeVehicle": {
                Car c = carByPlate(u, r.need("numberPlate"));
                return ok(c == null ? 0L : c.id);
            }
            case "POST api/dailyCheck": return addCheck(r, u);
            case "GET api/order": return orderPage(r, u);
            case "GET api/order/schedule/{id}": {
                Order o = orders.get(Long.parseLong(last));
                if (o == null || o.orderType != 1 || o.driverId != u.companyDriverId) throw new Bad(400, "排班不存在");
                return ok(task(o));
            }
            case "GET api/order/day": return orderDay(r, u);
            case "POST api/order/confirm": return confirm(r, u);
            case "POST api/order/departureValid": return departureValid(r, u);
            case "POST api/order/car/currentKilometer": return ok(car(r.needL("carId")).currentKilometer);
            case "POST api/order/form": return orderForm(r, u);
            case "GET api/carPoole": return tripPage(r, u, carPooles, true);
            case "GET api/useCar": return tripPage(r, u, useCars, false);
            case "GET api/carPoole/{id}": return ok(found(expire(carPooles.get(Long.parseLong(last)))));
            case "GET api/useCar/{id}": return ok(found(expire(useCars.get(Long.parseLong(last)))));
            case "POST api/carPoole/check": return checkTrip(u, readTrip(r, u, true), carPooles);
            case "POST api/useCar/check": return checkTrip(u, readTrip(r, u, false), useCars);
            case "POST api/carPoole": return saveTrip(readTrip(r, u, true), carPooles);
            case "POST api/useCar": return saveTrip(readTrip(r, u, false), useCars);
            case "PUT api/carPoole/status": return tripStatus(r, u, carPooles);
            case "PUT api/useCar/status": return tripStatus(r, u, useCars);
            case "GET api/recruitment": return recruitPage(r, u);
            case "GET api/recruitment/{id}": return ok(found(expire(recruits.get(Long.parseLong(last)))));
            case "POST api/recruitment/check": return checkRecruit(u, readRecruit(r, u));
            case "POST api/recruitment": {
                Recruit x = readRecruit(r, u);
                recruits.put(x.id = ++seq, x);
                return new Resp(200, "发布成功", x.id);
            }
            case "PUT api/recruitment/status": return recruitStatus(r, u);
            case "GET api/location/realTime": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Car c : companyCars(u)) if (!c.gps.isEmpty()) out.add(carLocation(c));
                return ok(out);
            }
            case "GET api/location/cars": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Car c : companyCars(u)) out.add(carLocation(c));
                return ok(out);
            }
            case "GET api/location/realTime/{numberPlate}": {
                Car c = carByPlate(u, last);
                if (c == null) throw new Bad(400, "车辆不存在");
                if (c.gps.isEmpty()) throw new Bad(400, "该车辆暂无定位信息");
                return ok(carLocation(c));
            }
            case "GET api/location/getHistory": return history(r, u);
            case "GET api/manager": return managerTree(u);
            case "POST api/leave": return publishProcess(r, u, 1);
            case "POST api/reimburse": return publishProcess(r, u, 2);
            case "GET api/leave": return processPage(r, u, 1);
            case "GET api/reimburse": return processPage(r, u, 2);
            case "GET api/leave/{id}": return ok(process(u, Long.parseLong(last), 1));
            case "GET api/reimburse/{id}": return ok(process(u, Long.parseLong(last), 2));
            case "POST api/reviewer/approve": return approve(r, u);
            case "GET api/notice": return noticePage(r, u);
            case "POST api/notice": return publishNotice(r, u);
            case "DELETE api/notice/{id}": return deleteNotice(u, Long.parseLong(last));
            case "GET api/salary": return salaryList(r, u);
            case "GET api/salary/last": return lastSalary(u);
            default: return new Resp(404, "接口不存在", null);
        }
    }

    // ---------------------------------------------------------------- account and session

    /** The stand-in SMS gateway: the code goes to the server log as "SMS code for <phone> (type <t>): <code>". */
    private Resp smsGet(Req r) {
        String phone = r.need("phone");
        Integer type = r.i("type");
        if (!phone.matches("1\\d{10}")) throw new Bad(400, "手机号码格式不正确");
        if (type == null || (type != 1 && type != 3)) throw new Bad(400, "验证码类型错误");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "#" + type, new Object[]{code, System.currentTimeMillis() + CODE_TTL});
        server.log("SMS code for " + phone + " (type " + type + "): " + code);
        return msg("验证码已发送");
    }

    private void useCode(String phone, int type, String code) {
        Object[] c = smsCodes.get(phone + "#" + type);
        if (c == null || !c[0].equals(code)) throw new Bad(400, "验证码错误");
        smsCodes.remove(phone + "#" + type);
        if ((Long) c[1] < System.currentTimeMillis()) throw new Bad(400, "验证码已过期，请重新获取");
    }

    private String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    private Resp driverLogin(Req r) {
        String phone = r.need("phone");
        useCode(phone, 1, r.need("code"));
        User u = userByPhone(phone);
        if (u == null) {
            u = new User();
            u.id = ++userSeq;
            u.phone = phone;
            users.put(u.id, u);
            server.log("New driver account " + u.id + " for " + phone);
        }
        return new Resp(200, "登录成功", driverBean(u, newToken(u)));
    }

    private Resp managerLogin(Req r) {
        String id = r.need("phone"), pw = r.need("password");
        for (User u : users.values()) {
            if (u.platformManager && u.password != null && u.password.equals(pw) && (id.equals(u.account) || id.equals(u.phone))) {
                return new Resp(200, "登录成功", driverBean(u, newToken(u)));
            }
        }
        throw new Bad(400, "账号或密码错误");
    }

    private Resp updateInfo(Req r, User u) {
        if (r.s("realName") != null) {
            if (r.s("realName").trim().isEmpty()) throw new Bad(400, "姓名不能为空");
            u.realName = r.s("realName").trim();
        }
        if (r.l("birthday") != null) u.birthday = r.l("birthday");
        Integer g = r.i("gender");
        if (g != null) {
            if (g < 0 || g > 2) throw new Bad(400, "性别错误");
            u.gender = g;
        }
        if (r.s("headPortrait") != null) u.headPortrait = r.s("headPortrait");
        return msg("修改成功");
    }

    private Resp changePhone(Req r, User u) {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw new Bad(400, "手机号码格式不正确");
        User other = userByPhone(phone);
        if (other != null && other != u) throw new Bad(400, "该手机号码已被使用");
        useCode(phone, 3, r.need("code"));
        u.phone = phone;
        return msg("手机号码修改成功");
    }

    private Map<String, Object> driverBean(User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("token", token);
        m.put("phone", u.phone);
        m.put("areaId", u.areaId);
        Area a = u.areaId == null ? null : areas.get((long) u.areaId);
        if (a != null) {
            m.put("cityName", a.name);
            m.put("cityLat", a.lat);
            m.put("cityLng", a.lng);
        }
        m.put("realName", u.realName);
        m.put("gender", u.gender);
        m.put("birthday", u.birthday);
        m.put("headPortrait", u.headPortrait);
        m.put("platformManager", u.platformManager);
        m.put("driverLicenseStatus", review(u.driverLicense) == null ? -1 : u.driverLicense.licenseStatus);
        m.put("drivingLicenseStatus", review(u.vehicleLicense) == null ? -1 : u.vehicleLicense.licenseStatus);
        if (u.vehicleLicense != null) m.put("numberPlate", u.vehicleLicense.numberPlate);
        companyFields(m, drivers.get(u.companyDriverId));
        return m;
    }

    private void companyFields(Map<String, Object> m, CompanyDriver d) {
        m.put("companyId", d == null ? 0L : d.companyId);
        m.put("companyDeptId", d == null ? 0L : d.deptId);
        m.put("companyDriverId", d == null ? 0L : d.id);
        m.put("companyCarId", d == null ? 0L : d.carId);
        if (d == null) return;
        Company c = companies.get(d.companyId);
        m.put("companyName", c.name);
        m.put("companyDeptName", dept(d).name);
        m.put("companyDriverName", d.name);
        m.put("companyDriverPhone", d.phone);
        if (cars.containsKey(d.carId)) m.put("companyNumberPlate", cars.get(d.carId).numberPlate);
    }

    private Resp areaList() {
        List<Area> out = new ArrayList<>(areas.values());
        out.sort(Comparator.comparing((Area a) -> a.first).thenComparing(a -> a.pinyin));
        return ok(out);
    }

    private Resp companyOffer(User u) {
        for (CompanyDriver d : drivers.values()) {
            if (d.userId == null && d.phone.equals(u.phone) && u.companyDriverId == 0) {
                Map<String, Object> m = new LinkedHashMap<>();
                companyFields(m, d);
                return ok(m);
            }
        }
        return new Resp(200, "暂无可挂靠的公司", null);
    }

    private Resp attachCompany(Req r, User u) {
        CompanyDriver d = drivers.get(r.needL("companyDriverId"));
        boolean fits = d != null && d.userId == null && u.companyDriverId == 0 && d.phone.equals(u.phone)
                && d.deptId == r.needL("companyDeptId");
        if (fits) {
            d.userId = u.id;
            u.companyDriverId = d.id;
        }
        return new Resp(200, fits ? "挂靠成功" : "挂靠失败", fits);
    }

    // ---------------------------------------------------------------- licences

    /** The stand-in reviewer: a pending licence is decided once reviewMs have passed since it was submitted. */
    private License review(License l) {
        if (l != null && l.licenseStatus == 0 && System.currentTimeMillis() - l.submitted >= reviewMs) {
            boolean ok = notEmpty(l.licensePositive) && notEmpty(l.licenseNegative) && (l.type != 2 || notEmpty(l.numberPlate));
            l.licenseStatus = ok ? 1 : 2;
            l.licenseMsg = ok ? null : "证件照片不完整，请重新上传";
        }
        return l;
    }

    private Resp submitLicense(Req r, User u) {
        int type = (int) r.needL("type");
        if (type != 1 && type != 2) throw new Bad(400, "证件类型错误");
        License l = new License();
        l.type = type;
        l.licensePositive = r.s("dlp");
        l.licenseNegative = r.s("dln");
        if (type == 1) {
            Integer lt = r.i("licenseType");
            if (lt == null || lt < 1 || lt > 2) throw new Bad(400, "请选择准驾车型");
            l.licenseType = lt;
            l.initialLicenseDate = r.needL("initialLicenseDate");
            u.driverLicense = l;
        } else {
            l.numberPlate = r.need("numberPlate").toUpperCase(Locale.ROOT);
            for (User o : users.values()) {
                License v = review(o.vehicleLicense);
                if (o != u && v != null && v.licenseStatus <= 1 && l.numberPlate.equals(v.numberPlate)) {
                    throw new Bad(400, "该车牌号已被其他用户认证");
                }
            }
            u.vehicleLicense = l;
        }
        l.licenseStatus = 0;
        l.submitted = System.currentTimeMillis();
        return msg("提交成功，请等待审核");
    }

    private Resp licenseInfo(Req r, User u) {
        int type = (int) r.needL("type");
        License l = review(type == 1 ? u.driverLicense : u.vehicleLicense);
        if (l == null) {
            l = new License();
            l.type = type;
        }
        return ok(l);
    }

    private Resp upload(Req r, boolean many) {
        Integer type = r.i("imageType");
        if (type == null || type < 1 || type > 7) throw new Bad(400, "图片类型错误");
        List<Map<String, String>> out = new ArrayList<>();
        for (Object[] p : r.parts) {
            Map<String, String> m = new HashMap<>();
            m.put("imgUrl", server.saveFile((String) p[0], (byte[]) p[1]));
            out.add(m);
        }
        if (many) return ok(out);
        if (out.isEmpty()) throw new Bad(400, "请选择要上传的文件");
        return ok(out.get(0));
    }

    // ---------------------------------------------------------------- daily checks

    private Resp checkPage(Req r, User u) {
        CompanyDriver me = drivers.get(u.companyDriverId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : checks) {
            boolean mine = me != null && (u.platformManager ? c.get("companyId").equals(me.companyId) : c.get("driverId").equals(me.id));
            if (mine) out.add(c);
        }
        Collections.reverse(out);
        return ok(page(out, r));
    }

    private Resp addCheck(Req r, User u) {
        Car car = cars.get(r.needL("carId"));
        CompanyDriver d = drivers.get(r.needL("driverId"));
        if (car == null || d == null || car.companyId != d.companyId) throw new Bad(400, "车辆或司机不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", ++seq);
        m.put("companyDriverName", d.name);
        m.put("numberPlate", car.numberPlate);
        m.put("hygienicImg", r.need("hygienicImg"));
        m.put("hygienicRemark", r.s("hygienicRemark") == null ? "" : r.s("hygienicRemark"));
        m.put("hygienicScore", 0);
        boolean all = true;
        for (String k : CHECK_ITEMS) {
            boolean b = "true".equals(r.s(k));
            m.put(k, b);
            all &= b;
        }
        m.put("safetyRemark", r.s("safetyRemark") == null ? "" : r.s("safetyRemark"));
        m.put("safetyAll", all);
        m.put("createTime", fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        m.put("deptId", r.l("deptId") == null ? d.deptId : r.l("deptId"));
        m.put("driverId", d.id);
        m.put("carId", car.id);
        m.put("companyId", d.companyId);
        checks.add(m);
        return new Resp(200, "提交成功", 1);
    }

    // ---------------------------------------------------------------- orders and schedules

    private static int taskType(Order o) {
        boolean running = false;
        for (Detail d : o.details) {
            if (d.status == 4) continue;
            if (d.checkStatus == 0) return 0;
            if (d.status < 2) running = true;
        }
        return running ? 1 : 2;
    }

    private Map<String, Object> task(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        int done = 0, sum = 0;
        for (Detail d : o.details) {
            if (d.status == 2 || d.status == 3) {
                done++;
                sum += d.endKilometer - d.beginKilometer;
            }
        }
        m.put("orderType", o.orderType);
        m.put("taskType", taskType(o));
        m.put("scheduleId", o.orderType == 1 ? o.id : 0L);
        m.put("charterId", o.orderType == 2 ? o.id : 0L);
        m.put("lineName", o.lineName);
        m.put("shiftName", o.shiftName);
        m.put("customer", o.customer);
        m.put("contact", o.contact);
        m.put("phone", o.phone);
        m.put("createPhone", o.createPhone);
        m.put("remark", o.remark);
        m.put("startDate", o.startDate);
        m.put("startTime", o.startTime);
        m.put("expectedKilometer", o.expectedKilometer);
        m.put("avgKilometer", done == 0 ? 0 : sum / done);
        m.put("currentKilometer", car(o.carId).currentKilometer);
        m.put("firstNumberPlate", car(o.carId).numberPlate);
        m.put("scheduleChanged", o.scheduleChanged);
        m.put("commuterDetails", o.orderType == 1 ? o.details : new ArrayList<Detail>());
        m.put("charterDetails", o.orderType == 2 ? o.details : new ArrayList<Detail>());
        m.put("sites", o.sites);
        return m;
    }

    private List<Order> myOrders(User u) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (u.companyDriverId != 0 && o.driverId == u.companyDriverId) out.add(o);
        out.sort(Comparator.comparing((Order o) -> o.startDate).thenComparingLong(o -> o.id));
        return out;
    }

    private Resp orderPage(Req r, User u) {
        int type = (int) r.needL("taskType");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : myOrders(u)) if (taskType(o) == type) out.add(task(o));
        if (type == 2) Collections.reverse(out);
        return ok(page(out, r));
    }

    private Resp orderDay(Req r, User u) {
        String day = r.need("time");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : myOrders(u)) {
            for (Detail d : o.details) {
                if (!day.equals(d.runDate)) continue;
                // the order's own fields (as in TaskBean) with this run's fields over them
                Map<String, Object> m = task(o);
                m.keySet().removeAll(Arrays.asList("commuterDetails", "charterDetails", "sites"));
                m.put("id", d.id);
                m.put("parentId", o.id);
                m.put("carId", d.carId);
                m.put("numberPlate", d.numberPlate);
                m.put("orderStatus", d.status);
                m.put("checkStatus", d.checkStatus);
                m.put("startDate", d.runDate);
                m.put("currentKilometer", car(d.carId).currentKilometer);
                m.put("beginKilometer", d.beginKilometer);
                m.put("endKilometer", d.endKilometer);
                m.put("beginImg", d.beginImg);
                m.put("endImg", d.endImg);
                m.put("realBeginTime", d.realBeginTime);
                m.put("realEndTime", d.realEndTime);
                out.add(m);
            }
        }
        out.sort(Comparator.comparing(m -> String.valueOf(m.get("startTime"))));
        return ok(out);
    }

    private Detail myDetail(User u, long id) {
        Order o = detailOrder.get(id);
        if (o == null || u.companyDriverId == 0 || o.driverId != u.companyDriverId) throw new Bad(400, "任务不存在");
        for (Detail d : o.details) if (d.id == id) return d;
        throw new Bad(400, "任务不存在");
    }

    private Resp confirm(Req r, User u) {
        long id = r.needL("orderId");
        if (r.needL("orderType") == 1) {
            Order o = orders.get(id);
            if (o == null || o.orderType != 1 || o.driverId != u.companyDriverId) throw new Bad(400, "任务不存在");
            for (Detail d : o.details) if (d.status != 4) d.checkStatus = 1;
            o.scheduleChanged = 0;
        } else {
            myDetail(u, id).checkStatus = 1;
        }
        return new Resp(200, "确认成功", 1);
    }

    private Resp departureValid(Req r, User u) {
        Detail d = myDetail(u, r.needL("detailId"));
        if (d.status >= 2) throw new Bad(400, "该任务已完成");
        if (d.checkStatus == 0) throw new Bad(400, "请先确认任务");
        for (Order o : myOrders(u)) for (Detail x : o.details) if (x.status == 1) return ok(false);
        return ok(true);
    }

    private Resp orderForm(Req r, User u) {
        Detail d = myDetail(u, r.needL("detailId"));
        Car car = cars.containsKey(r.l("carId")) ? cars.get(r.l("carId")) : car(d.carId);
        int km = r.i("kilometer") != null ? r.i("kilometer") : car.currentKilometer;
        int formType = (int) r.needL("formType");
        long now = System.currentTimeMillis();
        Map<String, Object> m = new LinkedHashMap<>();
        if (formType == 1) {
            if (d.status != 0) throw new Bad(400, "该任务已发车");
            if (km < car.currentKilometer) throw new Bad(400, "里程数不能小于车辆当前里程" + car.currentKilometer);
            d.status = 1;
            d.beginKilometer = km;
            d.beginImg = r.s("img");
            d.realBeginTime = fmt(now, "yyyy-MM-dd HH:mm");
            d.beginMs = now;
            m.put("beginKilometer", km);
        } else if (formType == 2) {
            if (d.status != 1) throw new Bad(400, "该任务未发车");
            if (km < d.beginKilometer) throw new Bad(400, "收车里程不能小于发车里程" + d.beginKilometer);
            d.status = 2;
            d.endKilometer = km;
            d.endImg = r.s("img");
            d.realEndTime = fmt(now, "yyyy-MM-dd HH:mm");
            m.put("beginKilometer", d.beginKilometer);
            m.put("endKilometer", km);
            m.put("kilometer", km - d.beginKilometer);
            m.put("interval", d.beginMs == 0 ? 0 : (int) ((now - d.beginMs) / 60000));
        } else {
            throw new Bad(400, "单据类型错误");
        }
        car.currentKilometer = Math.max(car.currentKilometer, km);
        return new Resp(200, "提交成功", m);
    }

    // ---------------------------------------------------------------- bus circle

    private <T> T expire(T post) {
        long now = System.currentTimeMillis();
        if (post instanceof Trip && ((Trip) post).status == 1 && ((Trip) post).departureTime < now) ((Trip) post).status = 2;
        if (post instanceof Recruit) {
            Recruit x = (Recruit) post;
            if (x.status == 1 && x.validity != null && x.validity < now) x.status = 2;
        }
        return post;
    }

    private Trip readTrip(Req r, User u, boolean carPoole) {
        Trip t = new Trip();
        t.origin = r.need("origin");
        t.destination = r.need("destination");
        t.originCode = r.i("originCode") == null ? 0 : r.i("originCode");
        t.destinationCode = r.i("destinationCode") == null ? 0 : r.i("destinationCode");
        t.originLongitude = r.d("originLongitude");
        t.originLatitude = r.d("originLatitude");
        t.destinationLongitude = r.d("destinationLongitude");
        t.destinationLatitude = r.d("destinationLatitude");
        t.departureTime = t.time = r.needL("time");
        t.price = r.i("price");
        t.contact = r.s("contact");
        t.phone = r.s("phone");
        t.remark = r.s("remark") == null ? "" : r.s("remark");
        Integer least = t.price;
        if (carPoole) {
            t.images = r.s("images") == null ? "" : r.s("images");
            try {
                t.details = r.s("details") == null ? null
                        : GSON.<List<TripDetail>>fromJson(r.s("details"), new TypeToken<List<TripDetail>>() { }.getType());
            } catch (RuntimeException e) {
                throw new Bad(400, "车辆信息格式错误");
            }
            if (t.details == null) t.details = new ArrayList<>();
            for (TripDetail d : t.details) if (d.price != null && (least == null || d.price < least)) least = d.price;
        } else {
            t.numberOfPeople = r.i("numberOfPeople");
            if (t.numberOfPeople == null || t.numberOfPeople <= 0) throw new Bad(400, "请填写用车人数");
        }
        t.priceString = t.price != null ? t.price + "元" : least != null ? least + "元起" : "电话商议";
        t.createBy = u.id;
        t.userName = displayName(u);
        t.headPortrait = u.headPortrait;
        return t;
    }

    private Resp checkTrip(User u, Trip t, Map<Long, Trip> all) {
        for (Trip p : all.values()) {
            if (p.createBy == u.id && expire(p).status == 1 && p.origin.equals(t.origin) && p.destination.equals(t.destination)
                    && fmt(p.departureTime, "yyyyMMdd").equals(fmt(t.departureTime, "yyyyMMdd"))) {
                return new Resp(501, "您已发布过相似的信息，是否继续发布？", null);
            }
        }
        return msg("可以发布");
    }

    private Resp saveTrip(Trip t, Map<Long, Trip> all) {
        t.id = ++seq;
        t.updateTime = System.currentTimeMillis();
        all.put(t.id, t);
        return new Resp(200, "发布成功", t.id);
    }

    /** A city name filter matches the place text; a trailing 市 is left off so "深圳市" finds "深圳". */
    private static boolean placeMatch(String filter, String place) {
        if (filter == null || filter.trim().isEmpty()) return true;
        String f = filter.trim().endsWith("市") ? filter.trim().substring(0, filter.trim().length() - 1) : filter.trim();
        return place != null && place.contains(f);
    }

    private Resp tripPage(Req r, User u, Map<Long, Trip> all, boolean carPoole) {
        boolean mine = Integer.valueOf(2).equals(r.i("origin"));
        Long begin = r.l("beginTime"), end = r.l("endTime");
        Integer min = r.i("min"), max = r.i("max");
        List<Trip> out = new ArrayList<>();
        for (Trip t : all.values()) {
            expire(t);
            if (mine ? t.createBy != u.id : t.status != 1) continue;
            if (!placeMatch(r.s("startPoint"), t.origin) || !placeMatch(r.s("endPoint"), t.destination)) continue;
            if ((begin != null && t.departureTime < begin) || (end != null && t.departureTime > end)) continue;
            if (carPoole && (min != null || max != null)) {
                boolean seats = false;
                for (TripDetail d : t.details) {
                    int s = d.seating == null ? 0 : d.seating;
                    seats |= (min == null || s >= min) && (max == null || s <= max);
                }
                if (!seats) continue;
            }
            out.add(t);
        }
        out.sort((a, b) -> Long.compare(b.updateTime, a.updateTime) != 0 ? Long.compare(b.updateTime, a.updateTime) : Long.compare(b.id, a.id));
        return ok(page(out, r));
    }

    private int newStatus(Req r) {
        int s = (int) r.needL("status");
        if (s != 3 && s != 4) throw new Bad(400, "状态错误");
        return s;
    }

    private Resp tripStatus(Req r, User u, Map<Long, Trip> all) {
        Trip t = expire(all.get(r.needL("id")));
        int s = newStatus(r);
        if (t == null || t.createBy != u.id) throw new Bad(400, "只能修改自己发布的信息");
        if (t.status != 1) throw new Bad(400, "该信息已失效");
        t.status = s;
        t.updateTime = System.currentTimeMillis();
        return msg("修改成功");
    }

    private Recruit readRecruit(Req r, User u) {
        Recruit x = new Recruit();
        Area a = areas.get(r.needL("areaId"));
        if (a == null) throw new Bad(400, "城市不存在");
        x.type = (int) r.needL("type");
        if (x.type != 1 && x.type != 2) throw new Bad(400, "类型错误");
        x.areaId = a.id;
        x.cityName = a.name;
        x.licenseType = r.need("licenseType");
        x.beenDriving = r.i("beenDriving");
        x.businessType = r.s("businessType");
        x.age = r.i("age");
        x.salary = r.s("salary");
        x.name = r.s("name");
        x.gender = r.i("gender");
        x.phone = r.s("phone");
        x.remark = r.s("remark") == null ? "" : r.s("remark");
        x.validity = x.validityDate = r.l("validityDate");
        x.validityString = x.validity == null ? "长期有效" : fmt(x.validity, "yyyy-MM-dd");
        x.createBy = u.id;
        x.createUserName = displayName(u);
        x.headPortrait = u.headPortrait;
        x.updateTime = System.currentTimeMillis();
        return x;
    }

    private Resp checkRecruit(User u, Recruit x) {
        for (Recruit p : recruits.values()) {
            if (p.createBy == u.id && expire(p).status == 1 && p.type == x.type && p.areaId == x.areaId) {
                return new Resp(501, "您已发布过相似的信息，是否继续发布？", null);
            }
        }
        return msg("可以发布");
    }

    private Resp recruitPage(Req r, User u) {
        boolean mine = Integer.valueOf(2).equals(r.i("origin"));
        Integer type = r.i("type");
        Long area = r.l("areaId");
        Set<String> lic = split(r.s("licenseType")), years = split(r.s("beenDrivings"));
        List<Recruit> out = new ArrayList<>();
        for (Recruit x : recruits.values()) {
            expire(x);
            if (mine ? x.createBy != u.id : x.status != 1) continue;
            if ((type != null && x.type != type) || (area != null && x.areaId != area)) continue;
            if (!lic.isEmpty() && Collections.disjoint(lic, split(x.licenseType))) continue;
            if (!years.isEmpty() && !years.contains(String.valueOf(x.beenDriving))) continue;
            out.add(x);
        }
        out.sort((a, b) -> Long.compare(b.updateTime, a.updateTime) != 0 ? Long.compare(b.updateTime, a.updateTime) : Long.compare(b.id, a.id));
        return ok(page(out, r));
    }

    private Resp recruitStatus(Req r, User u) {
        Recruit x = expire(recruits.get(r.needL("id")));
        int s = newStatus(r);
        if (x == null || x.createBy != u.id) throw new Bad(400, "只能修改自己发布的信息");
        if (x.status != 1) throw new Bad(400, "该信息已失效");
        x.status = s;
        x.updateTime = System.currentTimeMillis();
        return msg("修改成功");
    }

    // ---------------------------------------------------------------- cars and GPS

    private List<Car> companyCars(User u) {
        CompanyDriver d = drivers.get(u.companyDriverId);
        List<Car> out = new ArrayList<>();
        for (Car c : cars.values()) if (d != null && c.companyId == d.companyId) out.add(c);
        return out;
    }

    private Car carByPlate(User u, String plate) {
        for (Car c : companyCars(u)) if (c.numberPlate.equalsIgnoreCase(plate.trim())) return c;
        return null;
    }

    private static Map<String, Object> carLocation(Car c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("numberPlate", c.numberPlate);
        if (!c.gps.isEmpty()) m.put("point", c.gps.get(c.gps.size() - 1));
        return m;
    }

    private Resp history(Req r, User u) {
        Car c = carByPlate(u, r.need("numberPlate"));
        long begin = r.needL("begin"), end = r.needL("end");
        if (begin > end) throw new Bad(400, "开始时间不能晚于结束时间");
        List<Point> out = new ArrayList<>();
        if (c != null) for (Point p : c.gps) if (p.gpsTime >= begin && p.gpsTime <= end) out.add(p);
        return ok(out);
    }

    // ---------------------------------------------------------------- leave, reimbursement, approval

    private Resp managerTree(User u) {
        CompanyDriver me = drivers.get(u.companyDriverId);
        List<Map<String, Object>> out = new ArrayList<>();
        Company c = me == null ? null : companies.get(me.companyId);
        if (c == null) return ok(out);
        for (Dept dept : c.depts) {
            List<Map<String, Object>> managers = new ArrayList<>();
            for (User m : users.values()) {
                CompanyDriver d = drivers.get(m.companyDriverId);
                if (m.platformManager && d != null && d.deptId == dept.id) {
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("id", (long) m.id);
                    one.put("username", staffName(m));
                    managers.add(one);
                }
            }
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("deptId", dept.id);
            t.put("deptName", dept.name);
            t.put("managers", managers);
            out.add(t);
        }
        return ok(out);
    }

    private Resp publishProcess(Req r, User u, int kind) {
        CompanyDriver me = drivers.get(u.companyDriverId);
        if (me == null) throw new Bad(400, "请先挂靠公司");
        JsonObject body;
        try {
            body = GSON.fromJson(r.body, JsonObject.class);
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null) throw new Bad(400, "请求格式错误");
        long now = System.currentTimeMillis();
        Approval p = new Approval();
        p.kind = kind;
        p.creatorId = u.id;
        p.createTime = fmt(now, "yyyy-MM-dd HH:mm:ss");
        p.deptName = dept(me).name;
        p.title = staffName(u) + (kind == 1 ? "的请假申请" : "的报销申请");
        JsonArray approvers = body.has("approvers") && body.get("approvers").isJsonArray() ? body.getAsJsonArray("approvers") : new JsonArray();
        for (JsonElement e : approvers) {
            Reviewer v = GSON.fromJson(e, Reviewer.class);
            User m = users.get((int) v.userId);
            if (m == null || !m.platformManager) throw new Bad(400, "审批人不存在");
            v.name = staffName(m);
            v.opinion = null;
            v.time = null;
            v.status = 0;
            if (Integer.valueOf(1).equals(v.type)) p.reviewers.add(v);
            else if (Integer.valueOf(2).equals(v.type)) {
                v.sort = null;
                p.copiers.add(v);
            }
        }
        if (p.reviewers.isEmpty()) throw new Bad(400, "请选择审批人");
        p.reviewers.sort(Comparator.comparingInt(v -> v.sort == null ? Integer.MAX_VALUE : v.sort));
        for (int i = 0; i < p.reviewers.size(); i++) p.reviewers.get(i).sort = i + 1;
        Reviewer first = p.reviewers.get(0);
        first.status = 1;
        p.currentUserId = (int) first.userId;
        p.currentName = first.name;
        if (kind == 1) {
            JsonObject l = body.has("leave") && body.get("leave").isJsonObject() ? body.getAsJsonObject("leave") : new JsonObject();
            p.type = str(l, "type");
            p.startTime = str(l, "startTime");
            p.endTime = str(l, "endTime");
            p.reason = str(l, "reason");
            p.image = str(l, "image");
            if (p.type == null || p.startTime == null || p.endTime == null) throw new Bad(400, "请填写完整的请假信息");
            if (p.endTime.compareTo(p.startTime) <= 0) throw new Bad(400, "结束时间必须晚于开始时间");
            p.summary = p.type + " " + cut(p.startTime, 16) + " 至 " + cut(p.endTime, 16);
        } else {
            p.reimburses = new ArrayList<>();
            double total = 0;
            JsonArray items = body.has("reimburses") && body.get("reimburses").isJsonArray() ? body.getAsJsonArray("reimburses") : new JsonArray();
            for (JsonElement e : items) {
                Reimburse x = GSON.fromJson(e, Reimburse.class);
                try {
                    total += Double.parseDouble(x.amount);
                } catch (RuntimeException ex) {
                    throw new Bad(400, "报销金额格式错误");
                }
                p.reimburses.add(x);
            }
            if (p.reimburses.isEmpty()) throw new Bad(400, "请填写报销明细");
            p.totalAmount = Math.round(total * 100) / 100.0;
            p.summary = "报销金额：" + String.format("%.2f", p.totalAmount) + "元";
        }
        p.id = ++seq; // leave and reimbursement ids come from this one sequence, as approve takes only the id
        p.number = fmt(now, "yyyyMMdd") + p.id;
        processes.put(p.id, p);
        return new Resp(200, "提交成功", p.id);
    }

    private static boolean involved(User u, Approval p, int searchType) {
        switch (searchType) {
            case 1: return p.creatorId == u.id;
            case 2: return p.status == 1 && p.currentUserId == u.id;
            case 3:
                for (Reviewer v : p.reviewers) if (v.userId == u.id && (v.status == 2 || v.status == 3)) return true;
                return false;
            case 4:
                for (Reviewer v : p.copiers) if (v.userId == u.id) return true;
                return false;
            default: return false;
        }
    }

    private Resp processPage(Req r, User u, int kind) {
        int searchType = (int) r.needL("searchType");
        List<Approval> out = new ArrayList<>();
        for (Approval p : processes.values()) if (p.kind == kind && involved(u, p, searchType)) out.add(p);
        Collections.reverse(out);
        return ok(page(out, r));
    }

    private Approval process(User u, long id, int kind) {
        Approval p = processes.get(id);
        boolean seen = false;
        if (p != null) for (Reviewer v : p.reviewers) seen |= v.userId == u.id;
        if (p == null || p.kind != kind || !(seen || involved(u, p, 1) || involved(u, p, 4))) throw new Bad(400, "申请不存在");
        return p;
    }

    private Resp approve(Req r, User u) {
        Approval p = processes.get(r.needL("pId"));
        int status = (int) r.needL("status");
        if (p == null) throw new Bad(400, "申请不存在");
        if (status != 2 && status != 3) throw new Bad(400, "审批状态错误");
        if (p.status != 1) throw new Bad(400, "该申请已审批结束");
        if (p.currentUserId != u.id) throw new Bad(400, "您不是当前审批人");
        Reviewer cur = null, next = null;
        for (Reviewer v : p.reviewers) {
            if (cur == null && v.status == 1 && v.userId == u.id) cur = v;
            else if (cur != null && next == null && v.status == 0) next = v;
        }
        if (cur == null) throw new Bad(400, "您不是当前审批人");
        cur.status = status;
        cur.opinion = r.s("opinion") == null ? "" : r.s("opinion");
        cur.time = fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        if (status == 3 || next == null) {
            p.status = status;
            p.currentUserId = 0;
        } else {
            next.status = 1;
            p.currentUserId = (int) next.userId;
            p.currentName = next.name;
        }
        return new Resp(200, "审批成功", 1);
    }

    // ---------------------------------------------------------------- notices and salaries

    private Resp noticePage(Req r, User u) {
        CompanyDriver me = drivers.get(u.companyDriverId);
        boolean mine = Integer.valueOf(1).equals(r.i("noticePublishType"));
        List<Notice> out = new ArrayList<>();
        for (Notice n : notices.values()) {
            if (me != null && n.companyId == me.companyId && (!mine || n.createBy == u.id)) out.add(n);
        }
        Collections.reverse(out);
        return ok(page(out, r));
    }

    private Resp publishNotice(Req r, User u) {
        CompanyDriver me = drivers.get(u.companyDriverId);
        if (!u.platformManager || me == null) throw new Bad(400, "只有管理员可以发布公告");
        Notice n = new Notice();
        n.title = r.need("title");
        n.content = r.need("content");
        n.id = ++seq;
        n.companyId = me.companyId;
        n.createBy = u.id;
        n.createName = staffName(u);
        n.createPhone = u.phone;
        n.createTime = fmt(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        notices.put(n.id, n);
        return new Resp(200, "发布成功", n.id);
    }

    private Resp deleteNotice(User u, long id) {
        Notice n = notices.get(id);
        if (n == null) throw new Bad(400, "公告不存在");
        if (n.createBy != u.id) throw new Bad(400, "只能删除自己发布的公告");
        notices.remove(id);
        return new Resp(200, "删除成功", 1);
    }

    private Resp salaryList(Req r, User u) {
        String year = r.need("year"), month = r.s("month");
        List<Salary> out = new ArrayList<>();
        for (Salary s : salaries) {
            if (s.userId != u.id || !s.year.equals(year)) continue;
            if (month != null && !month.trim().isEmpty() && !num(month).equals(num(s.month))) continue;
            out.add(s);
        }
        out.sort((a, b) -> Integer.parseInt(b.month) - Integer.parseInt(a.month));
        return ok(out);
    }

    private Resp lastSalary(User u) {
        Salary last = null;
        for (Salary s : salaries) {
            if (s.userId == u.id && (last == null || Integer.parseInt(s.year) * 100 + Integer.parseInt(s.month)
                    > Integer.parseInt(last.year) * 100 + Integer.parseInt(last.month))) last = s;
        }
        return new Resp(200, last == null ? "暂无工资记录" : "成功", last);
    }

    // ---------------------------------------------------------------- helpers

    private User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private Car car(long id) {
        Car c = cars.get(id);
        if (c == null) throw new Bad(400, "车辆不存在");
        return c;
    }

    private Dept dept(CompanyDriver d) {
        for (Dept x : companies.get(d.companyId).depts) if (x.id == d.deptId) return x;
        throw new Bad(400, "部门不存在");
    }

    private static String displayName(User u) {
        return notEmpty(u.realName) ? u.realName : u.phone;
    }

    /** The name a company knows its staff by; for managers it is also their username in the reviewer picker. */
    private String staffName(User u) {
        CompanyDriver d = drivers.get(u.companyDriverId);
        return d != null ? d.name : displayName(u);
    }

    private static Map<String, Object> page(List<?> all, Req r) {
        Integer size = r.i("pageSize"), num = r.i("pageNum");
        int s = size == null || size <= 0 ? 10 : size, n = num == null || num < 1 ? 1 : num;
        int from = Math.min(all.size(), (n - 1) * s), to = Math.min(all.size(), from + s);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", new ArrayList<>(all.subList(from, to)));
        m.put("pages", (all.size() + s - 1) / s);
        m.put("total", all.size());
        m.put("pageNum", n);
        m.put("pageSize", s);
        return m;
    }

    private static Set<String> split(String s) {
        Set<String> out = new HashSet<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static String cut(String s, int n) {
        return s.length() > n ? s.substring(0, n) : s;
    }

    private static String num(String s) {
        try {
            return String.valueOf(Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            return s.trim();
        }
    }

    static boolean notEmpty(String s) {
        return s != null && !s.trim().isEmpty();
    }

    static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    private static <T> T found(T x) {
        if (x == null) throw new Bad(400, "信息不存在");
        return x;
    }

    private static Resp ok(Object data) {
        return new Resp(200, "成功", data);
    }

    private static Resp msg(String message) {
        return new Resp(200, message, null);
    }
}
