// Stand-in for the app's backend server: the records it keeps in memory (field names are the app's JSON names).
package com.telbevo.probus.stubserver;

import java.util.ArrayList;
import java.util.List;

final class Model {
    private Model() {
    }

    /** CityBean. */
    static class Area {
        long id;
        String name, pinyin, first;
        double lat, lng;
    }

    static class Dept {
        long id;
        String name;
    }

    static class Company {
        long id;
        String name;
        List<Dept> depts = new ArrayList<>();
    }

    /** A driver pre-registered by the company; userId is set once an account binds to it. */
    static class CompanyDriver {
        long id, companyId, deptId, carId;
        String name, phone;
        Integer userId;
    }

    /** LocationBean; minutesAgo is only read from the seed. */
    static class Point {
        String address;
        double lat, lng;
        long gpsTime;
        transient Long minutesAgo;
    }

    static class Car {
        long id, companyId;
        String numberPlate;
        int currentKilometer;
        List<Point> gps = new ArrayList<>();
    }

    /** LicenseBean; submitted (ms) drives the automatic review. */
    static class License {
        String licensePositive, licenseNegative, licenseMsg, numberPlate;
        int licenseStatus = -1, licenseType, type;
        long initialLicenseDate;
        transient long submitted;
    }

    /** Drivers and managers alike. */
    static class User {
        int id;
        String phone, account, password, realName, headPortrait, pushId;
        int gender = 2;
        Long birthday;
        Integer areaId;
        boolean platformManager;
        long companyDriverId;
        License driverLicense, vehicleLicense;
    }

    /** SiteBean. */
    static class Site {
        String name, time;
        double lat, lon;
    }

    /** CommuterDetailBean: one run (a commuter day or a charter trip). */
    static class Detail {
        long id, carId;
        String runDate, numberPlate, beginImg, endImg, realBeginTime, realEndTime;
        int status, checkStatus, beginKilometer, endKilometer;
        transient long beginMs;
    }

    /** A commuter schedule (orderType 1) or a charter (orderType 2) with its runs. */
    static class Order {
        long id, driverId, carId;
        int orderType, expectedKilometer, scheduleChanged;
        String lineName, shiftName, customer, contact, phone, createPhone, remark, startDate, startTime;
        List<Site> sites = new ArrayList<>();
        List<Detail> details = new ArrayList<>();
        // seed-only settings
        boolean confirmed, done, pastDaysDone;
        int dayOffset, beginKilometer, endKilometer;
        long otherCarId;
        List<Integer> otherCarDays = new ArrayList<>();
    }

    static class TripDetail {
        String brand;
        Integer seating, carNumber, price;
    }

    /** CarPooleBean (details and images set) and UseCarBean (numberOfPeople set). */
    static class Trip {
        long id, createBy, updateTime, departureTime, time;
        int status = 1, originCode, destinationCode;
        String headPortrait, userName, origin, destination, contact, phone, remark, images, priceString;
        double originLongitude, originLatitude, destinationLongitude, destinationLatitude;
        Integer price, numberOfPeople;
        List<TripDetail> details;
    }

    /** RecruitmentJobBean (type 1 recruitment, 2 job seeking). */
    static class Recruit {
        long id, createBy, updateTime, areaId;
        int type, status = 1;
        String headPortrait, createUserName, cityName, licenseType, businessType, salary, name, phone, remark,
                validityString;
        Integer beenDriving, age, gender;
        Long validity, validityDate;
    }

    /** ReviewerBean. */
    static class Reviewer {
        Integer type, status, sort;
        String opinion, time, name;
        long userId;
    }

    static class Reimburse {
        String description, type, image, amount;
    }

    /** A leave (kind 1) or reimbursement (kind 2) request; both take ids from one sequence. */
    static class Approval {
        long id;
        transient int kind, creatorId, currentUserId;
        String number, title, deptName, createTime, summary, currentName;
        int status = 1;
        String type, startTime, endTime, reason, image;
        Double totalAmount;
        List<Reimburse> reimburses;
        List<Reviewer> reviewers = new ArrayList<>(), copiers = new ArrayList<>();
    }

    /** NoticeBean. */
    static class Notice {
        long id;
        transient long companyId;
        transient int createBy;
        String createName, createPhone, createTime, title, content;
    }

    /** SalaryBean; items and monthsAgo are only read from the seed. */
    static class Salary {
        transient int userId;
        String year, month, sendTime, title, content;
        transient List<List<String>> items;
        transient int monthsAgo;
    }

    static class Seed {
        List<Area> areas = new ArrayList<>();
        List<Company> companies = new ArrayList<>();
        List<Car> cars = new ArrayList<>();
        List<CompanyDriver> companyDrivers = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Salary> salaries = new ArrayList<>();
    }
}
