<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><meta name="viewport" content="width=device-width, initial-scale=1"><title>注册须知</title></head>
<body>
<h3>注册须知</h3>
<p>1. 注册用户须如实填写单位信息、联系人信息，并上传清晰的营业执照（供应商另需投标授权书）。</p>
<p>2. 注册提交后由平台审核，审核通过前部分功能不可使用。</p>
<p>3. 登录账号与密码请妥善保管，因保管不善造成的损失由用户自行承担。</p>
</body>
</html>
