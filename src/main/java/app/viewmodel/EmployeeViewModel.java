/*
 * Loads all employees from the local database on the app executor and publishes the list through
 * employeesLive. Construction injects, picks the executor and DAO, then starts the first load at
 * once. refreshEmployees repeats that load on demand.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.dao.EmployeeDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.customFields.Employee;

public class EmployeeViewModel extends AndroidViewModel {
    public LiveData<List<Employee>> employeesLive;
    private final MutableLiveData<HashMap<String, String>> employeeMapLive = new MutableLiveData<>();
    private final MutableLiveData<List<Employee>> employeeListLive = new MutableLiveData<>();
    EmployeeDao employeeDao;
    ExecutorService executor;

    public EmployeeViewModel(@NonNull @NotNull Application application) {
        super(application);
        ApplicationClass app = (ApplicationClass) application;
        app.getAppComponent().injectEmployeeViewModel(this);
        executor = ((ApplicationClass) application.getApplicationContext()).getExecutor();
        employeeDao = AppDatabase.getInstance(application).employeeDao();
        // employeesLive is the same object as employeeListLive, exposed as read-only LiveData.
        employeesLive = employeeListLive;
        // The executor and DAO are set above, so the first load can start here.
        refreshEmployees();
    }
    public void refreshEmployees() {
        executor.execute(this::loadEmployees);
    }

    private void loadEmployees() {
        List<Employee> employees = employeeDao.getAllEmployees();
        // Uses postValue because this runs on an executor thread, where setValue is not allowed.
        employeeListLive.postValue(employees);
    }
}
